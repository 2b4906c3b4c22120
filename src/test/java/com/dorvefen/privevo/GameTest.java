package com.dorvefen.privevo;

import static com.dorvefen.privevo.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dorvefen.privevo.game.GameFragment;
import com.dorvefen.privevo.game.ManageMineFragment;
import com.dorvefen.privevo.game.MinesFragment;
import com.dorvefen.privevo.game.WorldFragment;
import com.dorvefen.privevo.game.WorldInfoFragment;
import com.dorvefen.privevo.game.WorldsFragment;
import com.dorvefen.privevo.home.HomeFragment;
import com.dorvefen.privevo.views.GameGridView;
import com.dorvefen.privevo.views.GameScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import standin.Backend;
import standin.Game;

/** The mine game from home's tip-miner card, against the stand-in game servers and socket. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameTest {
    private Backend.User user;
    private MainActivity main;
    private Game game;
    private Game.World world;

    @Before
    public void signedIn() {
        user = Ui.signIn();
        user.balance = 1000;
        game = Server.get().backend.game;
        world = game.worlds.get(1);
        main = Ui.main();
    }

    /** The screen the game's navigation host shows. */
    private Fragment screen() {
        Fragment host = Ui.current(main).getChildFragmentManager().findFragmentById(R.id.game_nav_host);
        return host.getChildFragmentManager().findFragmentById(((NavHostFragment) host).containerId());
    }

    private <T extends Fragment> T await(Class<T> type) {
        Server.await(() -> type.isInstance(screen()) && screen().getView() != null);
        return type.cast(screen());
    }

    /** A tap on a grid cell, as the scroll view above the grid receives it. */
    private static void tap(GameScrollView scroll, GameGridView grid, int col, int row) {
        int[] at = new int[2];
        grid.getLocationInWindow(at);
        float x = at[0] + grid.padding + (col + 0.5f) * grid.cellSize, y = at[1] + grid.padding + (row + 0.5f) * grid.cellSize;
        long now = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Home's tip-miner card, then the first world of the list, with its map drawn. */
    private WorldFragment openWorld() {
        HomeFragment home = (HomeFragment) Ui.current(main);
        home.tipMinerView.itemView.findViewById(R.id.imageview_logo).performClick();
        WorldsFragment worlds = await(WorldsFragment.class);
        Server.await(() -> Ui.withText(worlds.recyclerView, world.name) != null);
        worlds.recyclerView.getChildAt(0).performClick();
        WorldFragment map = await(WorldFragment.class);
        Server.await(() -> map.gridView.getVisibility() == View.VISIBLE);
        return map;
    }

    /** The world map's cell (mapX, mapY) entered: its 25x25 tiles. */
    private GameFragment openMap(int mapX, int mapY) {
        WorldFragment map = openWorld();
        tap(map.scrollView, map.gridView, mapX, mapY);
        map.getView().findViewById(R.id.button_enter).performClick();
        GameFragment tiles = await(GameFragment.class);
        Server.await(() -> tiles.gridView.gridCells != null);
        return tiles;
    }

    /** Selects tile (x, y) of the open map and reveals it through the cost dialog. */
    private void reveal(GameFragment tiles, int x, int y) {
        tap(tiles.scrollView, tiles.gridView, x, y);
        assertEquals("REVEAL", text(tiles.bottomView, R.id.button));
        tiles.bottomView.findViewById(R.id.button).performClick();
        assertTrue(Ui.text((TextView) Ui.dialogView().findViewById(android.R.id.message)).startsWith("The cost of this operation is 10 nautri"));
        Ui.withText(Ui.dialogView(), "REVEAL").performClick();
    }

    /** A mine placed under tile (x, y) of map (mapX, mapY), revealed, and its MANAGE screen. */
    private ManageMineFragment manageNewMine(int mapX, int mapY, int x, int y) {
        world.contents.put((mapX * 25 + x) * Game.SIDE + mapY * 25 + y, new int[]{3, 1});
        GameFragment tiles = openMap(mapX, mapY);
        reveal(tiles, x, y);
        // The game socket's push may show the mine before the reveal's answer makes it this user's.
        Server.await(() -> text(tiles.bottomView, R.id.item_name).equals("Mine lvl 1") && text(tiles.bottomView, R.id.button).equals("MANAGE"));
        tiles.bottomView.findViewById(R.id.button).performClick();
        ManageMineFragment manage = await(ManageMineFragment.class);
        Server.await(() -> text(manage.getView(), R.id.item_name).equals("Mine lvl 1"));
        return manage;
    }

    @Test
    public void openWorldAndItsMap() throws Exception {
        Backend.User other = Server.get().backend.createUser();
        other.balance = 10;
        game.reveal(other, world, 30, 40);
        WorldFragment map = openWorld();
        assertEquals(world.corner(30, 40), map.mapModel.tileColors[40][30]);
        assertEquals(-1, map.mapModel.tileColors[30][40]);
        tap(map.scrollView, map.gridView, 1, 1);
        Server.await(() -> Ui.text(map.hashText).matches("[0-9a-f]{10}\\.\\.\\."));
        map.getView().findViewById(R.id.button_enter).performClick();
        GameFragment tiles = await(GameFragment.class);
        assertEquals("Map: 2,2", main.toolbar.getTitle().toString());
        Server.await(() -> tiles.gridView.gridCells != null);
        assertEquals("#" + other.rid, tiles.gridView.gridCells[5][15].label);
        assertEquals("", tiles.gridView.gridCells[15][5].label);
        Server.await(() -> text(tiles.getView(), R.id.nautri_amount).equals("1000"));
    }

    @Test
    public void tapInTheMarginSelectsNoCell() {
        WorldFragment map = openWorld();
        tap(map.scrollView, map.gridView, 1, 1);
        tap(map.scrollView, map.gridView, -1, 2);
        assertEquals(1, map.gridView.getHighlightedCol());
        assertEquals(1, map.gridView.getHighlightedRow());
    }

    @Test
    public void worldInfo() {
        openWorld().getView().findViewById(R.id.world_info).performClick();
        WorldInfoFragment info = await(WorldInfoFragment.class);
        Server.await(() -> Ui.withText(info.getView(), "5 nautri reward tiles") != null);
        assertNotNull(Ui.withText(info.getView(), "Each tile you reveal costs 10 nautri and 1 energy. Tiles hold nautri, energy or a mine that produces nautri for 90 days."));
    }

    @Test
    public void revealTile() {
        world.contents.remove((50 + 3) * Game.SIDE + 50 + 4);
        GameFragment tiles = openMap(2, 2);
        reveal(tiles, 3, 4);
        Server.await(() -> tiles.gridView.gridCells[3][4].label.equals("#" + user.rid));
        assertEquals("Empty tile", text(tiles.bottomView, R.id.item_name));
        assertEquals(990, user.balance);
        assertEquals(99, user.energy);
        Server.await(() -> text(tiles.getView(), R.id.nautri_amount).equals("990"));
        assertTrue(world.revealed.containsKey((50 + 3) * Game.SIDE + 50 + 4));
    }

    @Test
    public void revealWithoutNautriIsRefused() {
        user.balance = 5;
        GameFragment tiles = openMap(5, 5);
        reveal(tiles, 2, 2);
        Server.await(() -> Ui.dialogText().equals("You need 10 nautri to reveal a tile."));
        assertEquals(5, user.balance);
        assertEquals("", tiles.gridView.gridCells[2][2].label);
    }

    @Test
    public void secondClientSeesRevealThroughSocket() throws Exception {
        Backend.User other = Server.get().backend.createUser();
        other.balance = 20;
        WorldFragment map = openWorld();
        Server.await(() -> game.socket.clients() > 0);
        game.reveal(other, world, 75 + 2, 75 + 6);
        Server.await(() -> map.mapModel.tileColors[81][77] == world.corner(77, 81));
        tap(map.scrollView, map.gridView, 3, 3);
        map.getView().findViewById(R.id.button_enter).performClick();
        GameFragment tiles = await(GameFragment.class);
        Server.await(() -> tiles.gridView.gridCells != null);
        game.reveal(other, world, 75 + 4, 75 + 1);
        Server.await(() -> tiles.gridView.gridCells[4][1].label.equals("#" + other.rid));
    }

    @Test
    public void upgradeMine() {
        ManageMineFragment manage = manageNewMine(4, 4, 1, 1);
        manage.getView().findViewById(R.id.button).performClick();
        assertEquals("Upgrading will use 5 energy and 100 nautri. Do you want to continue?", Ui.dialogText());
        Ui.withText(Ui.dialogView(), "UPGRADE NOW").performClick();
        Server.await(() -> Ui.dialogText().equals("Mine upgraded to lvl 2"));
        assertEquals("Mine lvl 2", text(manage.getView(), R.id.item_name));
        assertEquals(2, world.mines.get(101 * Game.SIDE + 101).lvl);
        assertEquals(1000 - 10 - 100, user.balance);
        assertEquals(100 - 1 - 5, user.energy);
    }

    @Test
    public void backStepsThroughTheGameThenHome() {
        manageNewMine(8, 8, 1, 2);
        for (Class<? extends Fragment> previous : List.of(GameFragment.class, WorldFragment.class, WorldsFragment.class)) {
            main.onBackPressed();
            await(previous);
        }
        main.onBackPressed();
        Server.await(() -> Ui.current(main) instanceof HomeFragment);
    }

    @Test
    public void switchProduction() {
        ManageMineFragment manage = manageNewMine(6, 6, 2, 3);
        manage.getView().findViewById(R.id.switch2).performClick();
        Server.await(() -> text(manage.getView(), R.id.switch_text).equals("Production: stopped"));
        assertTrue(!world.mines.get(152 * Game.SIDE + 153).active);
    }

    @Test
    public void claimMinedNautri() throws Exception {
        world.contents.put(180 * Game.SIDE + 180, new int[]{4, 1});
        game.reveal(user, world, 180, 180);
        Game.Mine mine = world.mines.get(180 * Game.SIDE + 180);
        mine.mined = 22.5;
        mine.claimed = 10;
        openWorld().getView().findViewById(R.id.mines).performClick();
        MinesFragment mines = await(MinesFragment.class);
        Server.await(() -> Ui.withText(mines.recyclerView, "Super Mine lvl 1") != null);
        Server.await(() -> Ui.text(mines.minedText).startsWith("12.50"));
        mines.getView().findViewById(R.id.claim).performClick();
        Server.await(() -> Ui.dialogText().equals("You have claimed 12 nautri to your main balance"));
        assertEquals(1000 - 10 + 12, user.balance);
    }
}
