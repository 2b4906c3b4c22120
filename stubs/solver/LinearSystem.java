// Stand-in for the ConstraintLayout solver's LinearSystem (renamed into an app package): keeps one variable per anchor.
package solver;

import java.util.Map;
import java.util.WeakHashMap;

import widgets.ConstraintAnchor;

public final class LinearSystem {
    private static final Map<ConstraintAnchor, Integer> variables = new WeakHashMap<>();

    /** Gives the anchor a solver variable (an index) if it has none. */
    public static synchronized void createVariable(ConstraintAnchor anchor) {
        if (anchor != null && !variables.containsKey(anchor)) variables.put(anchor, variables.size());
    }
}
