/*
 * Lists the user's mines for one world and wires up a claim button. onViewCreated needs a world
 * argument and titles the toolbar. It sets up a RecyclerView with a MultiTypeAdapter given this
 * fragment, and observes two LiveData streams of a fragment-scoped MiningViewModel. It then
 * requests the mine list, with an AlertDialogBuilder holding the model as the response callback.
 */
package com.dorvefen.privevo.game;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;

import app.privevo.ui.MultiTypeAdapter;
import app.privevo.ui.ActionClickListener2;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.ViewUpdateObserver;
import app.privevo.ui.ResultObserver;

import androidx.lifecycle.ViewModelProvider;

import app.mine.MiningViewModel;

import java.util.Locale;

import app.api.ApiRequest;

public class MinesFragment extends Fragment {
    public static final int FLAG_NONE = 0;

    // UI elements.
    public MultiTypeAdapter adapter;
    public MiningViewModel viewModel;
    public RecyclerView recyclerView;
    public TextView minedText;

    /**
     * amount, targetAmount, lastUpdateTime and animator start at zero or null, and none of this
     * class's own methods change them.
     */
    public ValueAnimator animator;
    public double amount = 0;
    public long lastUpdateTime = 0;
    public double targetAmount = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mines, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments it returns before the toolbar is touched, so the title is left
        // unchanged and no list or request is set up.
        if (getArguments() == null) {
            return;
        }

        if (getActivity() != null) {
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);

            if (toolbar != null) {
                toolbar.setTitle("Your Mines");
            }
        }

        Bundle arguments = getArguments();
        // A missing world key yields 0 from getInt.
        int world = arguments.getInt("world");

        recyclerView = view.findViewById(R.id.recyclerView);
        minedText = view.findViewById(R.id.mined);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiTypeAdapter(this, 6);
        recyclerView.setAdapter(adapter);

        // Fragment-scoped, created here after the adapter so the observers below can attach to its
        // streams.
        viewModel = new ViewModelProvider(this).get(MiningViewModel.class);

        viewModel.miningLive.observe(getViewLifecycleOwner(), new ViewUpdateObserver(this, view, 2));
        viewModel.resultLive.observe(getViewLifecycleOwner(), new ResultObserver(this, 2));

        // The claim listener holds the world and this fragment.
        view.findViewById(R.id.claim).setOnClickListener(new ActionClickListener2(world, 2, this));

        MiningViewModel model = viewModel;
        // Only the world is sent, e.g. world 3 gives the body "world=3".
        String body = String.format(Locale.US, "world=%d", world);
        AlertDialogBuilder callback = new AlertDialogBuilder(model, 19);
        new ApiRequest("https://minegrid.example/game/mines", body, 42, callback, 0).send(0);
    }
}
