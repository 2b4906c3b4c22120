/*
 * Holds the state of the mine and world screens: live data for worlds, progress, errors, mine
 * details and revealed cells, plus a terrain grid, the current world and tile bitmaps. Network
 * replies reach it through handlers such as RevealResponseHandler, which update the world and push
 * results into the live data, while mode-0 mine replies run on its single background thread. The
 * static helpers inflate zlib data into text and turn corner grids into tile-index grids that are
 * one row and one column smaller.
 */
package app.mine;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ApiRequest;
import app.privevo.ui.ResultObserver;
import app.privevo.ui.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;

import org.json.JSONException;
import org.json.JSONObject;

public final class MineViewModel extends ViewModel {
    /**
     * A single worker thread, so queued payload tasks run one at a time in submission order; it is
     * shut down in onCleared.
     */
    public final ExecutorService executor;
    public final MutableLiveData worldsLive;
    public final MutableLiveData progressLive;
    public final MutableLiveData errorLive;
    public final MutableLiveData mineLive;
    public final MutableLiveData cellsLive;
    public final MutableLiveData ownedCellsLive;
    public final MediatorLiveData mapSource = new MediatorLiveData();
    public int[][] terrainGrid;
    public GridViewModel world = null;
    public final Bitmap[] tileBitmaps = new Bitmap[96];
    public int revealCount = 0;
    public int pendingTiles = 0;
    public int selectedIndex;
    public Resources resources;

    public MineViewModel() {
        super();
        this.executor = Executors.newSingleThreadExecutor();
        this.worldsLive = new MutableLiveData();
        this.progressLive = new MutableLiveData();
        this.errorLive = new MutableLiveData();
        this.mineLive = new MutableLiveData();
        this.cellsLive = new MutableLiveData();
        this.ownedCellsLive = new MutableLiveData();
        MultiDispatcher dispatcher;
        // The shared dispatcher is created at most once across all instances; locking on the class
        // stops two view models built at the same moment from each making their own.
        synchronized (MultiDispatcher.class) {
            if (MultiDispatcher.instance == null) {
                MultiDispatcher.instance = new MultiDispatcher(0);
            }
            dispatcher = MultiDispatcher.instance;
        }
        mapSource.k((MutableLiveData) dispatcher.primary, new ResultObserver(this, 1));
    }

    public static String decompress(byte[] compressedData)
            throws IOException {
        // Inflates zlib-wrapped bytes in 32 KB chunks into a growing buffer and decodes the result
        // as UTF-8.
        Inflater decompressor = new Inflater();
        decompressor.setInput(compressedData);

        // Create an expandable byte array to hold the decompressed data
        ByteArrayOutputStream bos = new ByteArrayOutputStream(compressedData.length);

        // Decompress the data
        byte[] buf = new byte[32768];
        try {
            while (!decompressor.finished()) {
                int count = decompressor.inflate(buf);
                // Zero output while the inflater wants more input or a dictionary means the stream
                // ended early; without this check the loop would never end on truncated data.
                if (count == 0 && (decompressor.needsInput() || decompressor.needsDictionary())) {
                    throw new IOException("Incomplete compressed data.");
                }
                bos.write(buf, 0, count);
            }
        } catch (Exception ex) {
            // Every failure, including the truncation error above, surfaces as one IOException
            // with the cause attached.
            throw new IOException("Decompression failed.", ex);
        } finally {
            // The inflater holds native memory, so it is released on every path.
            decompressor.end();
        }

        return new String(bos.toByteArray(), "UTF-8");
    }

    /**
     * Each output cell reads the four input corners around it, counts a corner as set when its
     * value is 2, and looks the 4-bit key up in terrainMap. The input needs at least two rows,
     * each at least as long as the first.
     */
    public static int[][] expandTiles(final int[][] compressed) {
        int ROWS = compressed.length - 1;
        int COLS = compressed[0].length - 1;
        int[][] mask = new int[ROWS][COLS];
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                mask[r][c] = -1;
            }
        }

        // corner bitmask -> tile index
        HashMap<Integer, Integer> terrainMap = new HashMap<>();
        terrainMap.put(Utils.putAndReturn(0, terrainMap, 4, 2), 2);
        terrainMap.put(1, 34);
        terrainMap.put(8, 32);
        terrainMap.put(6, 1);
        terrainMap.put(Utils.putAndReturn(19, terrainMap,
                Utils.putAndReturn(4, terrainMap,
                Utils.putAndReturn(3, terrainMap, Utils.putAndReturn(18, terrainMap, Utils.putAndReturn(16, terrainMap, Utils.putAndReturn(33, terrainMap, 9, 12), 3), 11), 13), 7), 14),
                20);

        Random rnd = new Random();
        for (int i = 0; i < ROWS; i++) {
            for (int j = 0; j < COLS; j++) {
                int TR = compressed[i][j] == 2 ? 1 : 0;
                int BR = compressed[i + 1][j + 1] == 2 ? 1 : 0;
                int BL = compressed[i + 1][j] == 2 ? 1 : 0;
                int TL = compressed[i][j + 1] == 2 ? 1 : 0;

                // Bit order from high to low is TL, BR, BL, TR, so TR and BL set give 3.
                int key = TL << 3 | BR << 2 | BL << 1 | TR;
                if (terrainMap.containsKey(key)) {
                    mask[i][j] = terrainMap.get(key);
                } else if (key == 15) {
                    int n = rnd.nextInt(13);
                    mask[i][j] = n < 3 ? 17 : n < 6 ? 10 : (n < 9 ? 11 : (n == 9 ? 26 : 27));
                }

                // corners of type 1 select the alternate tile set
                if (mask[i][j] != -1 && (compressed[i][j + 1] == 1 || compressed[i + 1][j + 1] == 1 || compressed[i + 1][j] == 1 || compressed[i][j] == 1)) {
                    // Unmapped cells stay -1 and are never shifted. Key 15 cannot have a type-1
                    // corner, so only keys found in the map gain the 48 offset.
                    mask[i][j] += 48;
                }
            }
        }

        return mask;
    }

    /**
     * Uses the same corner scheme as expandTiles, but a corner counts when its value is positive
     * and any key missing from tileMap yields -1.
     */
    public static int[][] encodeNeighbors(int[][] terrainMask) {
        // Số hàng và cột của mảng sau khi nén
        int ROWS = terrainMask.length - 1;
        int COLS = terrainMask[0].length - 1;
        // Mảng nén
        int[][] compressedMask = new int[ROWS][COLS];

        // corner bitmask -> tile index
        HashMap<Integer, Integer> tileMap = new HashMap<>();
        tileMap.put(Utils.putAndReturn(90, tileMap,
                Utils.putAndReturn(36, tileMap,
                Utils.putAndReturn(89, tileMap,
                Utils.putAndReturn(88, tileMap,
                Utils.putAndReturn(73, tileMap,
                Utils.putAndReturn(72, tileMap,
                Utils.putAndReturn(60, tileMap,
                Utils.putAndReturn(58, tileMap,
                Utils.putAndReturn(75, tileMap,
                Utils.putAndReturn(43, tileMap,
                Utils.putAndReturn(74, tileMap,
                Utils.putAndReturn(76, tileMap, Utils.putAndReturn(44, tileMap, Utils.putAndReturn(42, tileMap, Utils.putAndReturn(35, tileMap, 0, 4), 2), 1), 8), 6), 9),
                12), 3), 11), 13), 7), 14), 15), 10), 5), 91);
        Integer index;
        for (int i = 0; i < ROWS; i++) {
            for (int j = 0; j < COLS; j++) {
                int TR = terrainMask[i][j] > 0 ? 1 : 0;
                int BR = terrainMask[i + 1][j + 1] > 0 ? 1 : 0;
                int BL = terrainMask[i + 1][j] > 0 ? 1 : 0;
                int TL = terrainMask[i][j + 1] > 0 ? 1 : 0;

                int key = TL << 3 | BR << 2 | BL << 1 | TR;
                if (tileMap.containsKey(key)) {
                    index = tileMap.get(key);
                } else {
                    index = -1;
                }
                compressedMask[i][j] = index;
            }
        }

        return compressedMask;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown lets tasks already queued finish but rejects new ones; MineInfoResponseHandler
        // checks isShutdown before it submits.
        executor.shutdown();
    }

    public final void revealTile(int x, int y, int offsetX, int offsetY, int worldIndex) {
        try {
            final JSONObject params = new JSONObject();
            // Positions are sent as absolute coordinates with 25 cells per map: offsetX 2 and x 3
            // give 53.
            params.put("x", offsetX * 25 + x);
            params.put("y", offsetY * 25 + y);
            params.put("world", worldIndex);
            // The handler receives offsetX, offsetY, x and y in that order, so its fields named x
            // and y hold the map offsets, and its offsetX and offsetY hold the position inside the
            // map.
            ApiRequest request = new ApiRequest("https://game.example/game/reveal", params, 42, new RevealResponseHandler(this, offsetX, offsetY, x, y), 1);
            request.execute(0);
        } catch (JSONException ignored) {

        }
    }
}
