// Stand-in for the ConstraintLayout solver's ConstraintAnchor (renamed into an app package): one side of a widget.
package widgets;

public final class ConstraintAnchor {
    public final ConstraintWidget owner;
    public final String type;

    public ConstraintAnchor(ConstraintWidget owner, String type) {
        this.owner = owner;
        this.type = type;
    }
}
