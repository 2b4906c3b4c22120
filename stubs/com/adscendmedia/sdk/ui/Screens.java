// Stand-in for an Adscend Media SDK screen helper (not served here): the plain content of the SDK's screens.
package com.adscendmedia.sdk.ui;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

final class Screens {
    private Screens() {
    }

    /** A vertical page whose first row shows the screen's title. */
    static LinearLayout page(Activity activity, CharSequence title) {
        activity.setTitle(title);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView heading = new TextView(activity);
        heading.setText(title);
        page.addView(heading);
        activity.setContentView(page);
        return page;
    }
}
