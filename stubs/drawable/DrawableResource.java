// Stand-in for Glide's DrawableResource.
package drawable;

import android.graphics.drawable.Drawable;

import resource.ResourceHolder;

public class DrawableResource implements ResourceHolder {
    public final Drawable drawable;

    public DrawableResource(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Class getResourceClass() {
        return drawable.getClass();
    }

    /** A fresh copy when the drawable has constant state, as each user may change its bounds. */
    @Override
    public Drawable get() {
        Drawable.ConstantState state = drawable.getConstantState();
        return state != null ? state.newDrawable() : drawable;
    }

    @Override
    public int getSize() {
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
