/*
 * Mutable model for one card slot: text, flags, grid size, and up to two icons that loadIcons
 * picks by index from a shared bitmap array.
 */
package privevo.ui;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class CardSlot {
    public int rows;
    public int columns;
    public int index;
    public String description;
    public String title;
    public String label;
    public Bitmap firstIcon;
    public Bitmap secondIcon;
    public Bitmap placeholderIcon;
    public ArrayList iconIndexes;
    public String hint;
    public boolean selected;
    public boolean enabled;

    /**
     * rows, columns and title are not set here, so they keep Java defaults of 0, 0 and null.
     */
    public CardSlot() {
        index = 0;
        label = "";
        firstIcon = null;
        secondIcon = null;
        placeholderIcon = null;
        iconIndexes = null;
        hint = "";
        description = "";
        selected = false;
        enabled = false;
    }

    /**
     * Every entry of iconIndexes must be an Integer within the bounds of bitmaps, and only the
     * first two are used. For example, 3, 0 sets firstIcon to bitmaps[3] and secondIcon to
     * bitmaps[0]. A one-entry list leaves secondIcon unchanged, and a null list changes nothing.
     */
    public final void loadIcons(Bitmap[] bitmaps) {
        if (iconIndexes == null) {
            return;
        }

        if (iconIndexes.size() > 0) {
            firstIcon = bitmaps[(Integer) iconIndexes.get(0)];
        }

        if (iconIndexes.size() > 1) {
            secondIcon = bitmaps[(Integer) iconIndexes.get(1)];
        }

    }
}
