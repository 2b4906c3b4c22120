// Stand-in for Material datepicker CalendarConstraints (obfuscated name; not served here): first and last month offered.
package com.google.android.material.datepicker;

public final class c_2 {
    public final o_2 a;
    public final o_2 b;

    public c_2(o_2 start, o_2 end) {
        a = start;
        b = end;
    }
}
