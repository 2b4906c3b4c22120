/*
 * Keeps the state of a tiled map view: a byte grid of terrain values, a grid of CardSlot cells and
 * LiveData streams for reveal requests, loading, progress and errors. The constructor registers
 * MapDataObserver2 on revealRequest and on the shared MultiDispatcher's primary stream, so
 * reveal_tiles messages reach renderTiles. renderTiles records each revealed tile in tileColors,
 * redraws every chunk the batch touches and stores a scaled copy as that chunk's CardSlot icon.
 * resources, both grids, tileSize and scaledSize must be set before it runs.
 */
package app.mine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Pair;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvefen.privevo.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;

import privevo.ui.CardSlot;

public final class MapViewModel extends ViewModel {
    public Resources resources;
    /**
     * Indexed [y][x] in tile coordinates; 0xFF leaves a tile as background, and 0, 1 and 2 select
     * sea, grass and forest.
     */
    public byte[][] tileColors;
    public CardSlot[][] tiles;
    /**
     * Edge length of one chunk in tiles, and also the pixel size of each chunk bitmap, since each
     * tile becomes one pixel.
     */
    public int tileSize;
    public int scaledSize;
    public final MediatorLiveData mapSource = new MediatorLiveData();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final MutableLiveData revealRequest = new MutableLiveData();
    public final MediatorLiveData revealedTiles = new MediatorLiveData();
    public final MutableLiveData mapData = new MutableLiveData();
    public final MutableLiveData loading = new MutableLiveData();
    public final MutableLiveData progress = new MutableLiveData();
    public final MutableLiveData errors = new MutableLiveData();
    public boolean initialized = false;
    public int curMapX = -1;
    public int curMapY = -1;
    public int curX = -1;
    public int curY = -1;

    public MapViewModel() {
        revealedTiles.addSource(revealRequest, new MapDataObserver2(this, 0));

        // Shared dispatcher, created on first use
        MultiDispatcher dispatcher;
        // The check and the creation run under the class lock, so two constructors running at once
        // here do not create two instances.
        synchronized (MultiDispatcher.class) {
            if (MultiDispatcher.instance == null) {
                MultiDispatcher.instance = new MultiDispatcher(0);
            }
            dispatcher = MultiDispatcher.instance;
        }
        mapSource.addSource((MutableLiveData) dispatcher.primary, new MapDataObserver2(this, 1));
    }

    /**
     * Decompresses a zlib stream into a UTF-8 string in 32 KiB steps until the inflater reports
     * the end.
     */
    public static String inflate(byte[] input) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(input);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(input.length);
        byte[] buffer = new byte[32768];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // Zero output while the inflater wants more input or a dictionary means the data
                // cannot finish; without this check the loop would spin forever.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("Incomplete compressed input.");
                }
                outputStream.write(buffer, 0, count);
            }
        } catch (Exception e) {
            throw new IOException("Decompression failed.", e);
        } finally {
            inflater.end();
        }
        return outputStream.toString("UTF-8");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        executor.shutdown();
    }

    public final void renderTiles(ArrayList<RevealedTile> tiles) {
        Resources resources = this.resources;

        int backgroundColor = ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, null);

        int seaColor = Color.parseColor("#5c8ab9");
        int grassColor = Color.parseColor("#7d764f");
        int forestColor = Color.parseColor("#8ba049");

        // Bitmaps of the chunks that contain the revealed tiles
        HashMap<Pair<Integer, Integer>, Bitmap> availableBitmaps = new HashMap<>();
        for (int i = 0; i < tiles.size(); i++) {
            RevealedTile tile = tiles.get(i);
            // The chunk key is the tile position divided by tileSize; with tileSize 25, tile (53,
            // 7) falls in chunk (2, 0).
            Pair<Integer, Integer> bitmapIndex = new Pair<>(tile.x / tileSize, tile.y / tileSize);
            if (!availableBitmaps.containsKey(bitmapIndex)) {
                availableBitmaps.put(bitmapIndex, Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888));
            }

            // Store tile pixel
            tileColors[tile.y][tile.x] = tile.terrain;
        }

        for (Map.Entry<Pair<Integer, Integer>, Bitmap> entry : availableBitmaps.entrySet()) {
            // Track pixel colors of this chunk
            Bitmap bitmap = entry.getValue();

            // fill bitmap with primary dark theme color
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(backgroundColor);

            Pair<Integer, Integer> bitmapX = entry.getKey();
            for (int y = 0; y < tileSize; y++) {
                for (int x = 0; x < tileSize; x++) {
                    // Get tile color
                    byte color = tileColors[bitmapX.second * tileSize + y][bitmapX.first * tileSize + x];
                    if (color == (byte) 0xFF)
                        continue;

                    // Values other than 0, 1 and 2 leave the pixel fully transparent.
                    int pixelColor = 0;
                    if (color == 0) pixelColor = seaColor;
                    else if (color == 1) pixelColor = grassColor;
                    else if (color == 2) pixelColor = forestColor;

                    // Set the pixel to the color
                    bitmap.setPixel(x, y, pixelColor);
                }
            }

            // Now set the bitmap icons for the tiles
            CardSlot tile = this.tiles[bitmapX.first][bitmapX.second];
            // Scaling with filtering off keeps each tile a crisp block instead of blending it with
            // its neighbours.
            tile.firstIcon = Bitmap.createScaledBitmap(bitmap, scaledSize, scaledSize, false);
        }

        // Notify data was changed
        progress.j(1);
    }

}
