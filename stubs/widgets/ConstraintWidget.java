// Stand-in for the ConstraintLayout solver's ConstraintWidget (renamed into an app package): a widget's five anchors.
package widgets;

public class ConstraintWidget {
    public final ConstraintAnchor left = new ConstraintAnchor(this, "LEFT");
    public final ConstraintAnchor top = new ConstraintAnchor(this, "TOP");
    public final ConstraintAnchor right = new ConstraintAnchor(this, "RIGHT");
    public final ConstraintAnchor bottom = new ConstraintAnchor(this, "BOTTOM");
    public final ConstraintAnchor baseline = new ConstraintAnchor(this, "BASELINE");
}
