// Stand-in for Material CarouselLayoutManager (not served here): a horizontal list layout.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {
    public CarouselLayoutManager() {
        super(HORIZONTAL);
    }

    /** Refreshes the keylines: lays the items out again. */
    public void u0() {
        requestLayout();
    }
}
