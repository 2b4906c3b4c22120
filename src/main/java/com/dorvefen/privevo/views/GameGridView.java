/*
 * Draws a square board of gridSize by gridSize cells, inset by padding on every side, and turns a
 * released touch into a cell selection. configure must run before measuring or drawing because it
 * sets the size, padding and paints. onDraw paints each cell's bitmaps first, then the grid lines,
 * a box on each enabled cell, and finally the highlight, so later layers sit on top. handleTouch
 * maps raw coordinates to a cell, stores it as highlighted, redraws and notifies the listener.
 */
package com.dorvefen.privevo.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.dorvefen.privevo.R;

import privevo.ui.CardSlot;
import privevo.ui.OnCellClickListener;

public class GameGridView extends View {

    public int gridSize;
    public int padding;
    public Paint gridPaint;
    public Paint highlightPaint;
    public Paint markedPaint;

    /**
     * Indexed [col][row]. When this is not null, every entry up to gridSize in both dimensions
     * must be non-null. When it is null, bitmaps and enabled boxes are skipped.
     */
    public CardSlot[][] gridCells = null;

    public float cellSize;
    /**
     * -1 means no cell is highlighted; onDraw draws nothing for an out-of-range row or column.
     */
    public int highlightedRow = -1;
    public int highlightedCol = -1;
    public OnCellClickListener onCellClickListener;

    public GameGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Acts only on ACTION_UP; down and move events are ignored.
     */
    public final void handleTouch(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            int[] location = new int[2];
            getLocationInWindow(location);

            // Subtracting the view's window location and the padding gives a position relative to
            // the grid's top-left corner.
            float x = ev.getRawX() - location[0] - padding;
            float y = ev.getRawY() - location[1] - padding;

            // floor rather than a cast keeps touches in the padding out. Example: cellSize 40 and
            // x -10 give floor(-0.25) = -1, which is rejected, while a cast would give 0.
            int col = (int) Math.floor(x / cellSize);
            int row = (int) Math.floor(y / cellSize);

            // A touch outside the grid changes nothing and fires no callback.
            if (col >= 0 && col < gridSize && row >= 0 && row < gridSize) {
                highlightedCol = col;
                highlightedRow = row;
                invalidate();
                if( onCellClickListener != null ) {
                    onCellClickListener.onCellClick(highlightedCol, highlightedRow);
                }
            }
        }
    }

    public final void configure(float cellSize, float markedStrokeWidth, int gridSize) {
        this.gridSize = gridSize;
        this.cellSize = cellSize;
        // The cast applies to cellSize before the multiply. Example: 40.7 becomes 40, giving
        // padding 120.
        this.padding = (int) cellSize * 3;

        // Grid lines use 2 px, the highlight uses 4 px, and the enabled-cell box uses the stroke
        // width passed in.
        gridPaint = new Paint();
        gridPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2);

        highlightPaint = new Paint();
        highlightPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.yellow, null));
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(4);

        markedPaint = new Paint();
        markedPaint.setColor(ResourcesCompat.getColor(getResources(), R.color.blue_marked, null));
        markedPaint.setStyle(Paint.Style.STROKE);
        markedPaint.setStrokeWidth(markedStrokeWidth);
    }

    public CardSlot[][] getGridCells() {
        return gridCells;
    }

    public int getHighlightedCol() {
        return highlightedCol;
    }

    public int getHighlightedRow() {
        return highlightedRow;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the cell bitmaps
        if (gridCells != null) {
            for (int row = 0; row < gridSize; row++) {
                for (int col = 0; col < gridSize; col++) {
                    // Example: col 2, cellSize 40 and padding 120 give left 200.
                    float left = col * cellSize + padding;
                    float top = row * cellSize + padding;
                    CardSlot cell = gridCells[col][row];

                    // All three bitmaps are drawn unscaled at the same corner, each over the one
                    // before.
                    if (cell.firstIcon != null) {
                        canvas.drawBitmap(cell.firstIcon, left, top, null);
                    }
                    if (cell.secondIcon != null) {
                        canvas.drawBitmap(cell.secondIcon, left, top, null);
                    }
                    if (cell.placeholderIcon != null) {
                        canvas.drawBitmap(cell.placeholderIcon, left, top, null);
                    }
                }
            }
        }

        // Draw the grid lines
        for (int i = 0; i <= gridSize; i++) {
            canvas.drawLine(i * cellSize + padding, padding, i * cellSize + padding, gridSize * cellSize + padding, gridPaint);
            canvas.drawLine(padding, i * cellSize + padding, gridSize * cellSize + padding, i * cellSize + padding, gridPaint);
        }

        // Draw a box around each enabled cell
        if (gridCells != null) {
            for (int row = 0; row < gridSize; row++) {
                for (int col = 0; col < gridSize; col++) {
                    if (gridCells[col][row].enabled) {
                        float left = col * cellSize + padding;
                        float top = row * cellSize + padding;
                        canvas.drawRect(left, top, left + cellSize, top + cellSize, markedPaint);
                    }
                }
            }
        }

        // Draw the highlighted cell
        if (highlightedRow >= 0 && highlightedRow < gridSize && highlightedCol >= 0 && highlightedCol < gridSize) {
            float left = highlightedCol * cellSize + padding;
            float top = highlightedRow * cellSize + padding;
            canvas.drawRect(left, top, left + cellSize, top + cellSize, highlightPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs. Example: gridSize 3, cellSize 40 and padding 120 give 120 +
        // 240 = 360 in each direction.
        int desiredWidth = (int) (gridSize * cellSize) + padding * 2;
        int desiredHeight = (int) (gridSize * cellSize) + padding * 2;
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    public void setGridCells(CardSlot[][] gridCells) {
        this.gridCells = gridCells;
    }

    public void setHighlightedCol(int highlightedCol) {
        this.highlightedCol = highlightedCol;
    }

    public void setHighlightedRow(int highlightedRow) {
        this.highlightedRow = highlightedRow;
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        this.onCellClickListener = listener;
    }
}
