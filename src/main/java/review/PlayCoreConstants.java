/*
 * On first load, the static initializer creates the shared cache map and a ReviewLogger tagged
 * PlayCoreVersion.
 */
package review;

import androidx.emoji2.text.ReviewLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Container of Play Core shared constants.
 */
public abstract class PlayCoreConstants {
    /**
     * A raw HashMap that starts empty when the class loads.
     */
    public static final HashMap cache;

    static {
        new HashSet<>(Arrays.asList("native", "unity"));
        cache = new HashMap<>();
        new ReviewLogger("PlayCoreVersion", 1);
    }
}
