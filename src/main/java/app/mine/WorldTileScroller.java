/*
 * Selects a map cell on the world screen. It shows the cell's first icon and a one-based label. If
 * the bottom panel is visible and would cover the cell's lower edge, it scrolls smoothly over 500
 * ms until that edge sits just above the panel; the horizontal position stays the same.
 */
package app.mine;

import android.view.View;

import com.dorvefen.privevo.game.WorldFragment;
import com.dorvefen.privevo.views.GameScrollView;

import java.util.Locale;

public final class WorldTileScroller implements Runnable {

    public final WorldFragment fragment;
    public final int column;
    public final int row;

    public WorldTileScroller(WorldFragment fragment, int column, int row) {
        this.fragment = fragment;
        this.column = column;
        this.row = row;
    }

    @Override
    public final void run() {
        float prevCellBottom = (column + 1) * this.fragment.cellSize;
        int scrollY = fragment.scrollView.getScrollY();
        int scrollX = fragment.scrollView.getScrollX();
        int frameHeight = fragment.scrollView.getHeight();

        this.fragment.mapImage.setImageBitmap(this.fragment.gridView.gridCells == null ? null : this.fragment.gridView.gridCells[row][column].firstIcon);
        this.fragment.mapName.setText(String.format(Locale.US, "Map %d,%d", row + 1, column + 1));
        // Example: cellSize 100 and column 5 put the edge at 600. With scrollY 0, a height of 800
        // and a 300-pixel panel, 600 exceeds 500, so targetY becomes 100.
        if (fragment.bottomView.getVisibility() == View.VISIBLE && prevCellBottom > scrollY + frameHeight - fragment.bottomView.getHeight()) {
            int targetY = (int) (prevCellBottom - frameHeight + fragment.bottomView.getHeight());
            GameScrollView scrollView = fragment.scrollView;
            int startX = scrollView.getScrollX();
            int startY = scrollView.getScrollY();
            // smooth scroll to the target over 500 ms
            scrollView.scroller.startScroll(startX, startY, scrollX - startX, targetY - startY, 500);
            scrollView.invalidate();
        }
    }
}
