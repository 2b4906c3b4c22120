/*
 * Shows management data for one mine tile as a list. onViewCreated titles the toolbar, reads the
 * map position and the tile position within that map, and sets up a RecyclerView backed by
 * MineAdapter. It then binds three LiveData streams of a fragment-scoped MineDataViewModel to
 * binder and observer objects. Last it sends a request whose MineResponseCallback holds that model
 * and the tile position.
 */
package com.dorvefen.privevo.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;

import androidx.lifecycle.ViewModelProvider;

import app.mine.MineItemBinder;
import app.mine.MineSwitchObserver;
import app.mine.MineAdapter;
import app.mine.MineResponseCallback;
import app.mine.MineDataViewModel;

import java.util.Locale;

import app.api.ApiRequest;

public class ManageMineFragment extends Fragment {
    public static final int FLAG_NONE = 0;

    public MineDataViewModel viewModel;
    public RecyclerView recyclerView;
    public MineAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage_mine, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);

            if (toolbar != null) {
                toolbar.setTitle("Manage Mine");
            }
        }

        // The toolbar title is set even without arguments; the rest needs mapx, mapy, x, y and
        // world.
        if (getArguments() == null) {
            return;
        }

        Bundle arguments = getArguments();

        // mapx and mapy pick the map, x and y the tile within it; Bundle.getInt returns 0 for any
        // absent key.
        int x = arguments.getInt("mapx");
        int y = arguments.getInt("mapy");
        int i = arguments.getInt("x");
        int j = arguments.getInt("y");
        int world = arguments.getInt("world");

        viewModel = new ViewModelProvider(this).get(MineDataViewModel.class);

        recyclerView = view.findViewById(R.id.recyclerView);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        TextView responseText = view.findViewById(R.id.progress_text);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MineAdapter(0);
        recyclerView.setAdapter(adapter);

        // The binder receives both position pairs, the world, this fragment and the root view.
        viewModel.mineData.observe(getViewLifecycleOwner(), new MineItemBinder(this, view, i, j, x, y, world));
        // One observer class serves two streams, told apart by the codes 0 and 1.
        viewModel.worldData.observe(getViewLifecycleOwner(), new MineSwitchObserver(0, view, this));
        viewModel.messages.observe(getViewLifecycleOwner(), new MineSwitchObserver(1, view, this));

        // Positions are sent in world coordinates: 25 tiles per map.
        MineDataViewModel model = viewModel;
        // For example, map (1,2) with tile (3,4) sends pos 28,54.
        String body = String.format(Locale.US, "world=%d&pos=%d,%d", world, x * 25 + i, y * 25 + j);
        MineResponseCallback callback = new MineResponseCallback(model, i, j, 0);
        new ApiRequest("https://minegrid.example/game/manage", body, 42, callback, 0).send(0);
    }
}
