// Stand-in for the obfuscated Kotlin collections helper (listOf over an array).
package r9;

import java.util.Arrays;
import java.util.List;

public final class o_2 {
    private o_2() {
    }

    public static <T> List<T> q(T[] items) {
        return Arrays.asList(items);
    }
}
