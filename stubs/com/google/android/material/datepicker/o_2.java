// Stand-in for Material datepicker Month (obfuscated name; not served here).
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public final class o_2 {
    /** First day of the month, UTC. */
    public final Calendar a;
    /** Month (0-11). */
    public final int b;
    public final int c;

    private o_2(Calendar firstOfMonth) {
        a = firstOfMonth;
        b = firstOfMonth.get(Calendar.MONTH);
        c = firstOfMonth.get(Calendar.YEAR);
    }

    /** create(year, month) */
    public static o_2 a(int year, int month) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, 1);
        return new o_2(calendar);
    }
}
