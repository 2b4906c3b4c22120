// Stand-in for Material datepicker year-grid adapter (obfuscated name; not served here).
package com.google.android.material.datepicker;

public class y_2 {
    /** The calendar it belongs to. */
    public final k_2 a;

    public y_2(k_2 calendar) {
        a = calendar;
    }
}
