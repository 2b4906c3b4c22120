/*
 * Turns a loaded image into a tile's placeholder icon. The bitmap is drawn centred on a
 * transparent square of the fragment's cell size; on failure the shared error bitmap is scaled to
 * that size instead. In either case the grid view is invalidated so the tile redraws.
 */
package app.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import logging.AppLog;
import com.dorvefen.privevo.game.GameFragment;
import app.util.BitmapUtils;
import privevo.ui.CardSlot;
import app.image.BitmapCallback;

public final class TileBitmapCallback implements BitmapCallback {

    public final GameFragment fragment;
    public final int inset;
    public final CardSlot tile;

    public TileBitmapCallback(GameFragment fragment, int inset, CardSlot tile) {
        this.fragment = fragment;
        this.inset = inset;
        this.tile = tile;
    }

    @Override
    public final void onBitmapFailed() {
        AppLog.log(1, "TIPMINER", "processRevealTile onBitmapFailed");
        Bitmap bmp = BitmapUtils.getErrorBitmap(fragment.getContext());
        // Without an error bitmap the tile keeps its current icon.
        if (bmp != null) {
            AppLog.log(1, "TIPMINER", "processRevealTile onBitmapFailed errorBitmap not null");
            bmp = Bitmap.createScaledBitmap(bmp, (int) fragment.cellSize, (int) fragment.cellSize, true);
            tile.placeholderIcon = bmp;
            fragment.gridView.invalidate();
        }
    }

    @Override
    public final void onBitmapReset() {

    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        Bitmap bmp = Bitmap.createBitmap((int) fragment.cellSize, (int) fragment.cellSize, Bitmap.Config.ARGB_8888);
        Canvas can = new Canvas(bmp);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Centring assumes the image is inset pixels wide: cellSize 64 and inset 40 leave a
        // 12-pixel margin on each side.
        int margin = ((int) fragment.cellSize - inset) / 2;
        can.drawBitmap(bitmap, margin, margin, paint);
        tile.placeholderIcon = bmp;
        fragment.gridView.invalidate();
    }
}
