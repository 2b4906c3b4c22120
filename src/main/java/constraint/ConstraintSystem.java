/*
 * The two-argument constructor calls LinearSystem.createVariable for the widget's left, top,
 * right, bottom and baseline anchors, in that order.
 */
package constraint;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import solver.LinearSystem;

import widgets.ConstraintAnchor;
import widgets.ConstraintWidget;

public final class ConstraintSystem {


    public ConstraintSystem() {
        new HashMap<>();
    }

    public ConstraintSystem(ConstraintWidget s, LinearSystem linearSystem) {
        new WeakReference<>(s);
        ConstraintAnchor anchor = s.left;
        // getClass makes a null linearSystem throw NullPointerException before any variable is
        // created.
        linearSystem.getClass();
        LinearSystem.createVariable(anchor);
        LinearSystem.createVariable(s.top);
        LinearSystem.createVariable(s.right);
        LinearSystem.createVariable(s.bottom);
        LinearSystem.createVariable(s.baseline);
    }
}
