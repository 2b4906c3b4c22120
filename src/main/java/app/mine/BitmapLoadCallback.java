/*
 * Turns the result of an image load for one grid cell into a square bitmap sized to the fragment's
 * cell, stores it as that cell's placeholderIcon and then invalidates the fragment's grid view so
 * it redraws. On success the loaded image is drawn centred on a new transparent ARGB_8888 square.
 * On failure a shared error bitmap is scaled to the cell instead. Cancellation leaves the cell
 * unchanged.
 */
package app.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dorvefen.privevo.game.GameFragment;

import app.image.BitmapCallback;
import logging.AppLog;
import privevo.ui.CardSlot;
import app.util.BitmapUtils;

public final class BitmapLoadCallback implements BitmapCallback {
    /**
     * Expected size of the loaded image; it is used only to compute the centring offset, while the
     * output square always takes its size from fragment.cellSize.
     */
    public final int cellSize;
    public final CardSlot[][] cells;
    public final int col;
    public final GameFragment fragment;
    public final int row;

    public BitmapLoadCallback(GameFragment fragment, int cellSize, CardSlot[][] cells, int row, int col) {
        this.fragment = fragment;
        this.cellSize = cellSize;
        this.cells = cells;
        this.row = row;
        this.col = col;
    }

    @Override
    public final void onBitmapCancelled() {
    }

    @Override
    public final void onBitmapFailed() {
        AppLog.log(1, "TIPMINER", "getProcessedData onBitmapFailed");
        Bitmap errorBitmap = BitmapUtils.getErrorBitmap(this.fragment.getContext());
        // If no error bitmap is available, the cell keeps its current icon and no redraw is
        // requested.
        if (errorBitmap != null) {
            AppLog.log(1, "TIPMINER", "getProcessedData onBitmapFailed errorBitmap not null");
            int size = (int) this.fragment.cellSize;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(errorBitmap, size, size, true);
            this.cells[this.row][this.col].placeholderIcon = scaledBitmap;
            this.fragment.gridView.invalidate();
        }
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        int size = (int) this.fragment.cellSize;
        Bitmap newBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        // Centres the loaded bitmap in the cell
        int offset = ((int) this.fragment.cellSize - this.cellSize) / 2;
        // Example: fragment.cellSize 96.7 truncates to 96, and with cellSize 64 the offset is (96
        // - 64) / 2 = 16, so the image lands at (16,16). If cellSize is larger than the fragment's
        // cell, the offset goes negative and the image is cropped evenly on all sides.
        canvas.drawBitmap(bitmap, (float) offset, (float) offset, paint);
        this.cells[this.row][this.col].placeholderIcon = newBitmap;
        this.fragment.gridView.invalidate();
    }
}
