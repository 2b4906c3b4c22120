// Stand-in for the fastscroll library's ScrollerViewProvider; this plain provider animates neither handle nor bubble.
package app.ui.scroller;

public class ViewProvider {
    /** Behaviour run on the handle when scrolling starts or stops; none here. */
    public Object getHandleBehavior() {
        return null;
    }

    /** Behaviour run on the bubble when scrolling starts or stops; none here. */
    public Object getBubbleBehavior() {
        return null;
    }
}
