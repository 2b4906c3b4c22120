// Stand-in for Material MaterialCalendar (obfuscated name; not served here): the month shown and the selector mode.
package com.google.android.material.datepicker;

public class k_2 {
    /** Constraints. */
    public c_2 c;
    /** Month shown. */
    public o_2 d;
    /** Selector: 0 year grid, 1 days. */
    public int e;

    /** setCurrentMonth */
    public void l(o_2 month) {
        d = month;
    }

    /** setSelector */
    public void m(int selector) {
        e = selector;
    }
}
