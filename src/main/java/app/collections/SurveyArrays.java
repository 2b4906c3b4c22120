package app.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Survey and transaction arrays from a survey reply, as comparable and as kept lists. */
public final class SurveyArrays {
    private SurveyArrays() {
    }

    /** A view for comparing with the list already held. */
    public static <T> List<T> fingerprint(T[] items) {
        return Arrays.asList(items);
    }

    /** A list of its own, safe to keep. */
    public static <T> List<T> copyOf(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
