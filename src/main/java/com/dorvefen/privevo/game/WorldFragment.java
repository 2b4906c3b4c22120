/*
 * Shows one world's map as a 50 by 50 grid of cells in a scrolling view, fed by a fragment-scoped
 * MapViewModel through live-data observers. onViewCreated wires views and listeners, restores the
 * saved scroll position and the last selected cell from the model, and starts the observers. It
 * then requests the map only when the model holds no reveal request. Tapping a cell in onCellClick
 * stores it in the model, queues a hash request for that cell with a computed h parameter, and
 * opens the bottom panel with a mark toggle. onCellClick reads gridSize, mapModel and bottomView,
 * so it needs onViewCreated to have set them first.
 */
package com.dorvefen.privevo.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.a0_2;

import app.api.ApiRequest;
import app.api.MapHashListener;
import app.api.CachingRequest;
import app.api.MapHashRequest;

import com.dorvefen.privevo.App;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.ProgressBarTextView;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.views.GameGridView;
import com.dorvefen.privevo.views.GameScrollView;

import privevo.ui.CardSlot;
import privevo.ui.OnCellClickListener;

import game.MapHashCallback;

import app.mine.GridViewModel;
import app.mine.JsonObserver;
import app.mine.MapDataObserver;
import app.mine.MapViewModel;
import app.mine.MarkClickListener;
import app.mine.ScrollOnLayoutListener;
import app.mine.StateObserver;
import app.mine.TouchHandler;
import app.mine.WorldNavClickListener;
import app.mine.WorldTileScroller;

import net.RetryPolicy;

import requests.BaseRequest;

import app.privevo.ui.PreferencesStore;
import app.privevo.ui.ServerResponseHandler;
import app.privevo.ui.ClickHandler;

import androidx.lifecycle.ViewModelProvider;

import java.net.URI;
import java.util.HashSet;
import java.util.Locale;

/**
 * The view references below stay null until onViewCreated fills them in.
 */
public class WorldFragment extends Fragment implements OnCellClickListener {
    public static final int defaultWorld = 0;
    /**
     * World number placed in both request types built here; it comes from the "world" argument, or
     * is 1 when there are no arguments.
     */
    public int worldId;
    public GameGridView gridView;
    public ProgressBarTextView progressText;
    public ProgressBar progressBar;
    public View loadingCard;
    public TextView loadingText;
    public TextView hashText;
    public ImageView mapImage;
    public TextView mapName;
    public MapViewModel mapModel;
    /**
     * Cell width in pixels: the screen width divided by 14 with integer division, so a
     * 1080-pixel-wide screen gives 77.
     */
    public float cellSize;
    /**
     * Cells per side; valid coordinates run from 0 to gridSize - 1.
     */
    public int gridSize;
    public GameScrollView scrollView;

    public View bottomView;
    public GridViewModel sharedModel;
    public final HashSet seenHashes = new HashSet();

    @Override
    public final void onCellClick(int x, int y) {
        int i = this.gridSize;
        // Ignores taps outside the grid before any state changes: with gridSize 50, x = 49 passes,
        // while x = 50 or x = -1 returns.
        if (x < 0 || y < 0 || x > i - 1 || y > i - 1) return;
        // Stored in the view model so onViewCreated can select this cell again after the view is
        // recreated.
        this.mapModel.curMapX = x;
        this.mapModel.curMapY = y;
        MapHashCallback callback = new MapHashCallback(x, y, this.mapModel);
        // Both the parameters and the cache key embed the world and position, so each cell of each
        // world gets its own cache entry; world 2, cell (3, 7) gives world=2&pos=3,7 and
        // hash_w2_p3x7.
        String hashParams = String.format(Locale.US, "world=%d&pos=%d,%d", worldId, x, y);
        String hashCacheKey = String.format(Locale.US, "hash_w%d_p%dx%d", worldId, x, y);
        MapHashRequest hashRequest = new MapHashRequest(hashParams, hashCacheKey, callback);
        PreferencesStore prefs = PreferencesStore.getInstance();
        // Both identifiers fall back to empty strings when they are absent from the preferences.
        String rid = prefs.getString("rid", "");
        String id = prefs.getString("id", "");
        String apiPrefix = "";
        // For an absolute URL, the part before the path is split off into apiPrefix and url keeps
        // only the path, so the hashed string below starts at the path. If URI parsing throws, the
        // trace is printed and url stays whole with an empty prefix.
        if (hashRequest.url.startsWith("http")) {
            try {
                URI uri = new URI(hashRequest.url);
                apiPrefix = hashRequest.url.replace(uri.getPath(), "");
                hashRequest.url = uri.getPath();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Fixed order: path, rid, id, the request's path field, sec from getSecret, then v=293;
        // getHash receives exactly this string, so reordering or adding parts here changes what is
        // hashed.
        String params = hashRequest.url + "?rid=" + rid + "&id=" + id + "&" + hashRequest.path + "&sec="
                + MainActivity.getSecret(0, id, 293, hashRequest.version) + "&v=293";
        String hash = MainActivity.getHash(params);
        // The stripped prefix is put back only after hashing, with h appended last.
        String editedUrl = (apiPrefix.isEmpty() ? params + "&h=" + hash
                : apiPrefix + params + "&h=" + hash);
        BaseRequest request = new CachingRequest(hashRequest.params, hashRequest.expiry,
                hashRequest.maxAge, editedUrl, new MapHashListener(hashRequest), new MapHashListener(hashRequest));
        RetryPolicy retryPolicy = new RetryPolicy(60000, 0);
        request.retryPolicy = retryPolicy;
        App.instance.getRequestQueue().add(request);
        ImageView markElement = bottomView.findViewById(R.id.button_mark);
        CardSlot[][] tiles = this.mapModel.tiles;
        // A filled star when the tile's enabled flag is set, an outlined one otherwise; tiles is
        // indexed [x][y], so it needs at least gridSize entries per side or this lookup throws.
        if (tiles[x][y].enabled) {
            markElement.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_star_black_24dp, null));
        } else {
            markElement.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.baseline_star_border_24, null));
        }
        markElement.setOnClickListener(new MarkClickListener(this, tiles, x, y, markElement));
        bottomView.setVisibility(View.VISIBLE);
        // Posting runs WorldTileScroller on a later pass of the UI thread, after the visibility
        // change; note that it receives y before x.
        bottomView.post(new WorldTileScroller(this, y, x));
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_world, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            if (toolbar != null)
                toolbar.setTitle("World Map");
        }
        if (getArguments() != null)
            this.worldId = getArguments().getInt("world");
        else
            this.worldId = 1;
        this.scrollView = view.findViewById(R.id.customScrollView);
        this.gridView = view.findViewById(R.id.gridView);
        int i = getResources().getDisplayMetrics().widthPixels / 14;
        this.cellSize = i;
        this.gridSize = 50;
        // The grid gets the cell size, 4.0f and 50 cells per side; it is hidden a few lines below,
        // and nothing in this method shows it again.
        this.gridView.configure(i, 4.0f, 50);
        this.mapImage = view.findViewById(R.id.map_image);
        this.mapName = view.findViewById(R.id.map_name);
        this.bottomView = view.findViewById(R.id.bottomView);
        this.bottomView.setVisibility(View.GONE);
        this.gridView.setOnCellClickListener(this);
        this.gridView.setVisibility(View.GONE);
        this.loadingCard = view.findViewById(R.id.cardview_loading);
        this.progressBar = view.findViewById(R.id.loading_progress);
        this.progressBar.setProgress(0);
        this.progressText = view.findViewById(R.id.loading_progress_text);
        this.progressText.setText("0%");
        this.progressText.setProgress(0);
        this.loadingText = view.findViewById(R.id.loading_text);
        this.hashText = view.findViewById(R.id.hash);
        // One listener class serves two buttons, told apart by its second argument: 0 for
        // world_info and 1 for mines.
        view.findViewById(R.id.world_info).setOnClickListener(new WorldNavClickListener(this, 0));
        view.findViewById(R.id.button_enter).setOnClickListener(new ClickHandler(15, this, view));
        view.findViewById(R.id.mines).setOnClickListener(new WorldNavClickListener(this, 1));
        this.scrollView.setOnTouchListener(new TouchHandler(this, 1));
        // Scoped to this fragment, so its saved positions outlive a recreated view.
        this.mapModel = new ViewModelProvider(this).get(MapViewModel.class);
        this.mapModel.resources = getResources();
        // Negative values mean no saved scroll cell; scrolling waits for a global-layout callback
        // because the scroll view has no size before its first layout.
        int lastX = this.mapModel.curX, lastY = this.mapModel.curY;
        if (lastX >= 0 && lastY >= 0) {
            this.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollOnLayoutListener(this, lastX, lastY));
        }
        // Restores the last tapped cell only when it lies inside the grid; replaying onCellClick
        // re-sends that cell's hash request and reopens the bottom panel.
        lastX = this.mapModel.curMapX; lastY = this.mapModel.curMapY;
        if (lastX >= 0 && lastY >= 0) {
            i = this.gridSize;
            if (lastX <= i - 1 && lastY <= i - 1) {
                this.gridView.setHighlightedCol(lastX);
                this.gridView.setHighlightedRow(lastY);
                this.onCellClick(lastX, lastY);
            }
        }
        // All observers are bound to the view lifecycle, so they detach when the view is
        // destroyed; StateObserver serves four streams, chosen by its index 0 to 3.
        this.mapModel.mapData.observe(this.getViewLifecycleOwner(), new MapDataObserver(this));
        this.mapModel.revealedTiles.observe(this.getViewLifecycleOwner(), new StateObserver(this, 0));
        this.mapModel.loading.observe(this.getViewLifecycleOwner(), new StateObserver(this, 1));
        this.mapModel.progress.observe(this.getViewLifecycleOwner(), new StateObserver(this, 2));
        this.mapModel.errors.observe(this.getViewLifecycleOwner(), new StateObserver(this, 3));
        this.mapModel.mapSource.observe(this.getViewLifecycleOwner(), new JsonObserver(1));
        // Taken from the activity scope, so it is shared with other fragments of the same
        // activity.
        this.sharedModel = new ViewModelProvider(this.requireActivity()).get(GridViewModel.class);
        MapViewModel model = this.mapModel;
        int wrldId = this.worldId;
        // Current value of the reveal request, treating the unset marker as null
        Object current = model.revealRequest.e;
        if (current == a0_2.k) current = null;
        // When the model already holds a reveal request, as on returning to this screen, the map
        // request is skipped.
        if (current == null) {
            String param = String.format(Locale.US, "world=%d&pos=0", wrldId);
            ApiRequest mapRequest = new ApiRequest("https://service.example/game/map", param, 42, new ServerResponseHandler(model, 15), 0);
            mapRequest.execute(0);
        }
    }
}
