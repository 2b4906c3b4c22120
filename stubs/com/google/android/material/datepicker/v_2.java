// Stand-in for a Material datepicker helper (obfuscated name; not served here): null-safe equality.
package com.google.android.material.datepicker;

import android.os.LocaleList;

import java.util.Objects;

public final class v_2 {
    private v_2() {
    }

    public static boolean y(LocaleList a, LocaleList b) {
        return Objects.equals(a, b);
    }
}
