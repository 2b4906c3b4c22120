// Stand-in for a dismiss animation's settings: the view to collapse and the animation length.
package app.compat;

import android.view.View;

public final class AnimationSpec {
    public final View view;
    public final long duration;

    public AnimationSpec(View view, long duration) {
        this.view = view;
        this.duration = duration;
    }
}
