/*
 * Shows details of one world in two vertical lists, one backed by WorldInfoAdapter and one by
 * MineAdapter for stats. onViewCreated sets up both lists and observes
 * ManageMineViewModel.mineData with a ViewUpdateObserver. It then sends the world request with a
 * response handler built around that view model. Without fragment arguments nothing is set up at
 * all.
 */
package com.dorvefen.privevo.game;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequest;

import app.mine.ManageMineViewModel;
import app.mine.MineAdapter;
import app.mine.WorldInfoAdapter;

import ui.ViewModelResponseHandler;
import app.privevo.ui.ViewUpdateObserver;

import androidx.lifecycle.ViewModelProvider;

import com.dorvefen.privevo.R;

import java.util.Locale;

public class WorldInfoFragment extends Fragment {
    public static final int defaultValue = 0;
    public double ratio = 0;
    public int selectedIndex = 0;
    public MineAdapter statsAdapter;
    public ManageMineViewModel viewModel;
    public WorldInfoAdapter infoAdapter;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_world_info, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The world number comes only from the "world" argument, so without arguments the method
        // returns before the toolbar or either list is touched, and the lists get no adapters.
        if (this.getArguments() == null) return;
        if (getActivity() != null) {
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            if (toolbar != null)
                toolbar.setTitle("World Info");
        }
        // getInt returns 0 when the bundle has no "world" key.
        int worldId = this.getArguments().getInt("world");
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        RecyclerView statsView = view.findViewById(R.id.stats_recyclerView);
        Context context = this.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        Context ctx2 = this.getContext();
        statsView.setLayoutManager(new LinearLayoutManager(ctx2, LinearLayoutManager.VERTICAL, false));
        this.infoAdapter = new WorldInfoAdapter(this);
        recyclerView.setAdapter(this.infoAdapter);
        this.statsAdapter = new MineAdapter(1);
        statsView.setAdapter(this.statsAdapter);

        this.viewModel = new ViewModelProvider(this).get(ManageMineViewModel.class);
        // Bound to the view lifecycle so updates stop when the view is destroyed; the observer
        // receives this fragment, the root view and 3.
        this.viewModel.mineData.observe(this.getViewLifecycleOwner(), new ViewUpdateObserver(this, view, 3));

        ManageMineViewModel model = this.viewModel;
        // Locale.US keeps the digits ASCII whatever the device locale is; world 4 gives world=4.
        String params = String.format(Locale.US, "world=%d", worldId);
        ViewModelResponseHandler handler = new ViewModelResponseHandler(model, 20);
        new ApiRequest("https://service.example/game/world", params, 42, handler, 0).execute(0);
    }
}
