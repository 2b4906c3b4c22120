/*
 * Lists all worlds in one vertical RecyclerView backed by MultiTypeAdapter. onViewCreated sets up
 * the list, observes MinesViewModel.worldData, and requests the world list with empty parameters.
 * The response handler is built around that view model. onPause and onResume only call through to
 * the superclass.
 */
package com.dorvefen.privevo.game;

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

import app.mine.MinesViewModel;

import app.privevo.ui.MultiTypeAdapter;
import ui.ViewModelResponseHandler;
import app.privevo.ui.ViewUpdateObserver;

import androidx.lifecycle.ViewModelProvider;

import com.dorvefen.privevo.R;

public class WorldsFragment extends Fragment {
    public static final int defaultValue = 0;
    public MultiTypeAdapter adapter;
    public RecyclerView recyclerView;
    public MinesViewModel viewModel;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_worlds, container, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            if (toolbar != null)
                toolbar.setTitle("Worlds");
        }
        this.recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager lm = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(lm);
        // The adapter receives this fragment and 7.
        this.adapter = new MultiTypeAdapter(this, 7);
        this.recyclerView.setAdapter(this.adapter);

        this.viewModel = new ViewModelProvider(this).get(MinesViewModel.class);
        // ViewUpdateObserver is also used by WorldInfoFragment, which passes 3 instead of 4;
        // binding to the view lifecycle stops updates once the view is destroyed.
        this.viewModel.worldData.observe(this.getViewLifecycleOwner(), new ViewUpdateObserver(this, view, 4));
        MinesViewModel model = this.viewModel;
        ViewModelResponseHandler handler = new ViewModelResponseHandler(model, 21);
        // Unlike the map screen, this request runs every time the view is created, even when the
        // fragment-scoped view model already holds data from an earlier view.
        new ApiRequest("https://service.example/game/worlds", "", 42, handler, 0).execute(0);
    }
}
