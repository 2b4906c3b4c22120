/*
 * Shows one 25-by-25 map of a world as a tile grid, with a bottom panel that describes the tapped
 * tile. onViewCreated reads the map position, sizes the grid from the screen width, links a
 * fragment-scoped MineViewModel to the activity-scoped GridViewModel, wires LiveData observers and
 * requests the map. Incoming tiles are written into the grid's CardSlot cells by applyTileUpdates.
 * Both that method and onCellClick then go through showTileDetails, which redraws the panel only
 * for the highlighted cell. Mine tiles send a further request whose position is in world
 * coordinates, mapX * 25 + i.
 */
package com.dorvefen.privevo.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.views.GameGridView;
import com.dorvefen.privevo.views.GameScrollView;

import app.mine.GridViewModel;
import app.mine.GameObserver;
import app.mine.StatsObserver;
import app.mine.RevealedTile;
import app.mine.JsonObserver;
import app.mine.MarkClickListener;
import app.mine.CostClickListener;
import app.mine.ManageMineClickListener;
import app.mine.TouchHandler;
import app.mine.TileBitmapCallback;
import app.mine.MineInfoResponseHandler;
import app.mine.MineViewModel;

import app.privevo.ui.ViewUpdateObserver;

import androidx.core.content.res.ResourcesCompat;
import app.ui.color.DispatchRunnable;

import app.api.ApiRequest;

import privevo.ui.CardSlot;
import privevo.ui.OnCellClickListener;

import images.ImageOptions;
import images.ImageRequest;
import images.ImageLoader;

import androidx.lifecycle.ViewModelProvider;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Registered as the grid's cell-click listener in onViewCreated, and passed to the observers,
 * listeners and callbacks it creates.
 */
public class GameFragment extends Fragment implements OnCellClickListener {
    public GridViewModel activityModel;
    public MineViewModel viewModel;
    /**
     * Tiles per side of one map; set to 25 in onViewCreated, the same count given to
     * gridView.configure and used as the multiplier for world coordinates.
     */
    public int gridSize;
    /**
     * Map position from the arguments, kept zero-based here and shown one-based in the toolbar, so
     * x 0 displays as 1.
     */
    public int mapX;
    public int mapY;
    public int world;

    public static final int FLAG_NONE = 0;

    /**
     * Pixel side of one tile, a twelfth of the screen width; icons and loaded images are scaled to
     * this size.
     */
    public float cellSize;

    public GameGridView gridView;
    public GameScrollView scrollView;
    public TextView positionText;
    public View bottomView;
    public final HashSet visitedCells = new HashSet<>();

    @Override
    public final void onCellClick(int i, int j) {
        bottomView.setVisibility(View.VISIBLE);
        // Positions are shown one-based, so tile (0,4) reads "1,5".
        positionText.setText(String.format(Locale.US, "%d,%d", i + 1, j + 1));

        // Fills the panel only if this tile is the grid's highlighted one; otherwise the panel
        // keeps whatever it showed before.
        showTileDetails(i, j);
        // Posted rather than run now, so it runs on a later pass of the UI message queue, after
        // the panel's visibility change above.
        bottomView.post(new DispatchRunnable(j, 5, this));
    }

    /**
     * Writes each revealed tile into its grid cell. For tiles with a revealer it also adds
     * description, ownership and icons, then refreshes the panel if that tile is highlighted. With
     * owner true, every revealed tile in the batch is marked selected, which later decides whether
     * MANAGE appears. Incoming x and y index gridCells directly, so they must lie inside the grid.
     */
    public final void applyTileUpdates(List<RevealedTile> revealedTiles, boolean owner) {
        for (RevealedTile incoming : revealedTiles) {
            int x = incoming.x;
            int y = incoming.y;
            String revealer = incoming.revealer;

            // Copy the incoming state into the grid's cell.
            CardSlot[][] cells = gridView.gridCells;
            // While the grid has no cells yet the copy is skipped, but the panel refresh at the
            // end of the loop still runs.
            if (cells != null) {
                CardSlot target = cells[x][y];
                target.index = incoming.type;
                target.title = incoming.identifier;
                target.label = revealer;
                target.columns = incoming.amount;
                target.hint = incoming.hint;
                gridView.invalidate();
            }

            if (!revealer.isEmpty() && gridView.gridCells != null) {
                CardSlot[][] currentCells = gridView.gridCells;
                CardSlot cell;
                if (currentCells == null) {
                    cell = null;
                } else {
                    cell = currentCells[x][y];
                }

                // Tiles of type 0 keep whatever description the cell already had.
                if (incoming.type != 0) {
                    cell.description = incoming.description;
                }

                // This branch only sets the flag, so a later batch with owner false leaves an
                // earlier true in place.
                if (owner) {
                    cell.selected = true;
                }
                cell.loadIcons(viewModel.tileBitmaps);

                // If an image URL is specified, load it at cell size.
                if (!cell.hint.isEmpty()) {
                    // Loaded at the cell's pixel size (90 on a 1080-pixel-wide screen) and cropped
                    // square; the callback gets this fragment, the size and the cell.
                    int size = (int) cellSize;

                    ImageRequest request = ImageLoader.instance().load(cell.hint);
                    ImageOptions options = request.options;
                    options.resize(size, size);
                    options.crop = true;
                    options.cropGravity = 17;
                    request.into(new TileBitmapCallback(this, size, cell));
                }
            }

            // Keeps an open panel in step with the new data when this tile is the highlighted one.
            showTileDetails(x, y);
        }

        // A final redraw also covers batches where gridCells was null and no per-tile invalidate
        // ran.
        gridView.invalidate();
    }

    /**
     * Rebuilds the bottom panel for tile (i, j). It returns early unless the tile is the
     * highlighted one, both indices are non-negative and the grid has cells. There are three
     * layouts. An unrevealed tile (empty label) shows a cost and REVEAL. A revealed tile shows a
     * composited icon, then one of three states: type 0 is empty, types 3 and 4 fetch owner
     * details, and any other type shows an amount and a description.
     */
    public final void showTileDetails(int i, int j) {
        if (gridView.getHighlightedCol() != i || gridView.getHighlightedRow() != j || i < 0 || j < 0) {
            return;
        }

        CardSlot[][] cells = gridView.gridCells;
        CardSlot cell;
        if (cells == null) {
            cell = null;
        } else {
            cell = cells[i][j];
        }

        // If the cell doesn't exist, we can't show the details.
        if (cell == null) {
            return;
        }

        // Get the various displays we will use.
        Button buttonMine = bottomView.findViewById(R.id.button);
        ImageView markButton = bottomView.findViewById(R.id.button_mark);

        // A filled star marks an enabled cell, an outlined one otherwise; the listener is rebuilt
        // on every call so it acts on the current cell and position.
        if (cell.enabled) {
            markButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_star_black_24dp, null));
        } else {
            markButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.baseline_star_border_24, null));
        }

        markButton.setOnClickListener(new MarkClickListener(this, i, j, cell, markButton));
        TextView revealedBy = bottomView.findViewById(R.id.revealed);
        TextView identifier = bottomView.findViewById(R.id.identifier);
        TextView minedByText = bottomView.findViewById(R.id.mined_text);
        TextView minedByValue = bottomView.findViewById(R.id.mined_value);
        TextView incomeText = bottomView.findViewById(R.id.item_name);
        TextView costLabel = bottomView.findViewById(R.id.cost_label);
        ImageView nautriImage = bottomView.findViewById(R.id.cost_nautri_image);
        ImageView diamondImage = bottomView.findViewById(R.id.cost_diamond_image);
        TextView costValue = bottomView.findViewById(R.id.cost);
        TextView costText = bottomView.findViewById(R.id.cost_diamond);
        ImageView itemImage = bottomView.findViewById(R.id.item_image);
        View mineCapacity = bottomView.findViewById(R.id.capacity);

        // label holds the revealer name copied in by applyTileUpdates; whether it is empty decides
        // between the two layouts.
        String revealer = cell.label;

        // If the cell has no revealer, it is not revealed yet.
        if (revealer.isEmpty()) {
            revealedBy.setVisibility(View.INVISIBLE);

            minedByValue.setVisibility(View.GONE);
            minedByText.setVisibility(View.GONE);

            mineCapacity.setVisibility(View.GONE);

            identifier.setVisibility(View.INVISIBLE);

            buttonMine.setVisibility(View.VISIBLE);
            buttonMine.setText("REVEAL");

            incomeText.setText("Unknown tile");

            costText.setVisibility(View.VISIBLE);
            costValue.setVisibility(View.VISIBLE);
            costLabel.setVisibility(View.VISIBLE);
            nautriImage.setVisibility(View.VISIBLE);
            diamondImage.setVisibility(View.VISIBLE);

            // rows is shown as the cost, so a cell with rows 3 displays "3".
            costValue.setText(String.format(Locale.US, "%d", cell.rows));
            itemImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_question_mark_24, null));

            // The reveal listener is bound to this cell and position, replacing any listener set
            // for an earlier tile.
            buttonMine.setOnClickListener(new CostClickListener(this, cell, i, j));
        } else {
            revealedBy.setVisibility(View.VISIBLE);
            costValue.setVisibility(View.GONE);
            costText.setVisibility(View.GONE);
            costLabel.setVisibility(View.GONE);
            nautriImage.setVisibility(View.GONE);
            diamondImage.setVisibility(View.GONE);

            revealedBy.setText(String.format(Locale.US, "Revealed by %s", revealer));
            identifier.setVisibility(View.VISIBLE);
            identifier.setText(cell.title);

            // A fresh square bitmap of the cell size is built on each call; each present layer is
            // scaled from its own full bounds into that square, so layers of any size line up.
            int size = (int) cellSize;

            Bitmap iconBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas iconCanvas = new Canvas(iconBitmap);
            Paint iconPaint = new Paint();
            iconPaint.setFilterBitmap(true);
            Rect rect = new Rect(0, 0, (int) cellSize, (int) cellSize);

            // Bitmaps are drawn in a specific order, with the last drawn on top.
            if (cell.firstIcon != null) {
                Rect src = new Rect(0, 0, cell.firstIcon.getWidth(), cell.firstIcon.getHeight());
                iconCanvas.drawBitmap(cell.firstIcon, src, rect, iconPaint);
            }

            if (cell.secondIcon != null) {
                Rect src = new Rect(0, 0, cell.secondIcon.getWidth(), cell.secondIcon.getHeight());
                iconCanvas.drawBitmap(cell.secondIcon, src, rect, iconPaint);
            }

            if (cell.placeholderIcon != null) {
                Rect src = new Rect(0, 0, cell.placeholderIcon.getWidth(), cell.placeholderIcon.getHeight());
                iconCanvas.drawBitmap(cell.placeholderIcon, src, rect, iconPaint);
            }


            itemImage.setImageBitmap(iconBitmap);

            // index holds the tile type copied from the incoming data.
            if (cell.index == 0) {

                incomeText.setText("Empty tile");
                buttonMine.setVisibility(View.GONE);

                minedByValue.setVisibility(View.GONE);
                minedByText.setVisibility(View.GONE);

                mineCapacity.setVisibility(View.GONE);
            } else if (cell.index != 3 && cell.index != 4) {
                minedByValue.setVisibility(View.GONE);
                minedByText.setVisibility(View.GONE);

                mineCapacity.setVisibility(View.GONE);

                // Shows amount and description, e.g. columns 5 with description "Coal" gives "5 x
                // Coal".
                incomeText.setText(String.format(Locale.US, "%d x %s", cell.columns, cell.description));

                buttonMine.setVisibility(View.GONE);
            } else {
                mineCapacity.setVisibility(View.GONE);

                minedByValue.setVisibility(View.GONE);
                minedByText.setVisibility(View.GONE);

                // Tiles of type 3 and 4 are mines: request their details and show the owner.
                MineViewModel model = viewModel;
                // World position is map offset times 25 plus tile index: map (2,1) with tile (3,4)
                // sends pos 53,29.
                String body = String.format(Locale.US, "world=%d&pos=%d,%d", world,
                        mapX * 25 + i, mapY * 25 + j);
                new ApiRequest("https://minegrid.example/game/mine", body, 42,
                        new MineInfoResponseHandler(model, i, j, 1), 0).send(0);

                // The panel views are reused across tiles, so text left from a previous tile is
                // cleared here.
                incomeText.setText("");
                revealedBy.setText(String.format(Locale.US, "Owned by %s", revealer));

                // MANAGE appears only on cells marked selected, which applyTileUpdates does for
                // batches flagged owner.
                if (cell.selected) {
                    buttonMine.setVisibility(View.VISIBLE);
                    buttonMine.setText("MANAGE");
                    buttonMine.setOnClickListener(new ManageMineClickListener(this, i, j));
                } else {
                    buttonMine.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the x, y and world arguments; without them nothing below runs and the grid, panel
        // and view model fields stay unset.
        if (getArguments() == null) {
            return;
        }

        Bundle arguments = getArguments();
        mapX = arguments.getInt("x");
        mapY = arguments.getInt("y");
        world = arguments.getInt("world");

        if (getActivity() != null) {
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);

            if (toolbar != null) {
                toolbar.setTitle("Map: "+(mapX+1)+","+(mapY+1));
            }
        }

        scrollView = view.findViewById(R.id.customScrollView);

        gridView = view.findViewById(R.id.gridView);
        // The integer division happens before the float assignment, so a 1085-pixel width gives
        // 90, not 90.4.
        cellSize = getResources().getDisplayMetrics().widthPixels / 12;

        gridSize = 25;

        // Cell size, 8f and 25 tiles per side, the last matching gridSize.
        gridView.configure(cellSize, 8f, 25);

        View nautriImage = view.findViewById(R.id.nautri_image);
        TextView nautriAmount = view.findViewById(R.id.nautri_amount);

        View diamondImage = view.findViewById(R.id.diamond_image);
        TextView diamondAmount = view.findViewById(R.id.diamond_amount);

        nautriImage.setVisibility(View.GONE);
        nautriAmount.setVisibility(View.GONE);

        diamondImage.setVisibility(View.GONE);
        diamondAmount.setVisibility(View.GONE);

        bottomView = view.findViewById(R.id.bottomView);

        // The panel stays hidden until the first cell click; the grid also starts hidden.
        bottomView.setVisibility(View.GONE);
        positionText = view.findViewById(R.id.position);

        gridView.setOnCellClickListener(this);
        gridView.setVisibility(View.GONE);
        scrollView.setOnTouchListener(new TouchHandler(this, 0));

        // Fragment-scoped, so it survives configuration changes of this fragment but not its
        // removal.
        viewModel = new ViewModelProvider(this).get(MineViewModel.class);
        viewModel.resources = getResources();

        // Activity-scoped and shared beyond this fragment; its pending updates are cleared each
        // time this view is built, and it is attached to the fragment's model as world.
        activityModel = new ViewModelProvider(requireActivity()).get(GridViewModel.class);
        activityModel.updates.clear();

        viewModel.world = activityModel;

        // Every observer is tied to the view lifecycle, so it stops when the view is destroyed
        // even if the fragment lives on; codes 0 to 3 tell the four GameObserver instances apart.
        viewModel.worldsLive.observe(getViewLifecycleOwner(), new ViewUpdateObserver(this, view, 1));
        viewModel.cellsLive.observe(getViewLifecycleOwner(), new GameObserver(this, 0));
        viewModel.ownedCellsLive.observe(getViewLifecycleOwner(), new GameObserver(this, 1));
        viewModel.progressLive.observe(getViewLifecycleOwner(), new StatsObserver(nautriAmount, diamondAmount, nautriImage, diamondImage));
        viewModel.errorLive.observe(getViewLifecycleOwner(), new GameObserver(this, 2));
        viewModel.mineLive.observe(getViewLifecycleOwner(), new GameObserver(this, 3));
        viewModel.mapSource.observe(getViewLifecycleOwner(), new JsonObserver(0));

        MineViewModel model = viewModel;
        // This local int shadows the field, so the handler receives the truncated pixel size.
        int cellSize = (int) this.cellSize;

        // The map position is stored on the model as revealCount and pendingTiles before the
        // request is sent.
        model.revealCount = mapX;
        model.pendingTiles = mapY;
        // Unlike the mine request, this sends the map position itself, not world coordinates.
        String body = String.format(Locale.US, "world=%d&pos=%d,%d", world, mapX, mapY);
        new ApiRequest("https://minegrid.example/game/map", body, 42,
                new MineInfoResponseHandler(model, cellSize, world, 0), 0).send(0);
    }
}
