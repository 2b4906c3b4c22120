/*
 * Holds a two-page ViewPager2 with a TabLayout. onViewCreated builds a fresh TwoPageAdapter, sets
 * its isLoaded flag when the "behavior" argument is "blinktask", and links the tabs to the pager
 * step by step. It refuses to link twice or before the pager has an adapter, then registers a
 * page-change callback, a tab-selected listener and an adapter observer, fills the tabs and passes
 * the pager's current item to the tab layout.
 */
package com.dorvefen.privevo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.PagerAdapterObserver;
import androidx.viewpager2.widget.ViewPager2;

import app.callback.CallbackRouter;

import com.google.android.material.tabs.TabLayout;

import app.privevo.ui.TwoPageAdapter;

import java.util.ArrayList;
import java.util.List;

import tabs.TabMediator;
import tabs.TabPageChangeCallback;
import tabs.TabSelectedListener;

public class TasksFragmentHolder extends Fragment {
    public TwoPageAdapter tasksPagerAdapter;
    public ViewPager2 tasksPager;

    public TasksFragmentHolder() {
        super();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tasks_holder, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new adapter is made each time the view is created, so flags set on it last only as
        // long as this view.
        tasksPagerAdapter = new TwoPageAdapter(this);

        Bundle bundle = this.getArguments();
        if (bundle != null){
            String behavior = bundle.getString("behavior", "");

            // Only the exact "blinktask" string sets the flag; a missing argument gives "" and
            // leaves it unset.
            if (behavior.equals("blinktask")){
                tasksPagerAdapter.isLoaded = true;
            }
        }


        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tasksPager = view.findViewById(R.id.pager);
        // The adapter must be on the pager before the mediator reads it below; otherwise the check
        // that follows throws.
        tasksPager.setAdapter(tasksPagerAdapter);

        TabMediator tabLayoutMediator = new TabMediator(tabLayout, tasksPager, new CallbackRouter(10));

        // attach the tabs to the pager
        if (tabLayoutMediator.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        tabLayoutMediator.adapter = tasksPager.getAdapter();
        if (tabLayoutMediator.adapter == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        // Marked as attached before the listeners are added, so a second attempt stops at the
        // check above.
        tabLayoutMediator.attached = true;
        TabPageChangeCallback pageChangeCallback = new TabPageChangeCallback(tabLayout);
        ((List) tasksPager.c.b).add(pageChangeCallback);
        TabSelectedListener tabSelectedListener = new TabSelectedListener(tasksPager, true);
        ArrayList selectedListeners = tabLayout.W;
        // The listener is added only if an equal one is not already in the list.
        if (!selectedListeners.contains(tabSelectedListener)) {
            selectedListeners.add(tabSelectedListener);
        }
        PagerAdapterObserver adapterObserver = new PagerAdapterObserver(tabLayoutMediator, 1);
        // Registered on the adapter so that changes to its data reach the mediator.
        tabLayoutMediator.adapter.registerAdapterDataObserver(adapterObserver);
        tabLayoutMediator.populateTabs();

        tabLayout.m(tasksPager.getCurrentItem(), 0, true, true, true);
    }
}
