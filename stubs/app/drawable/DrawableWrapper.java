// Stand-in for Glide's NonOwnedDrawableResource.
package app.drawable;

import android.graphics.drawable.Drawable;

import drawable.DrawableResource;

public final class DrawableWrapper extends DrawableResource {
    public final int kind;

    public DrawableWrapper(Drawable drawable, int kind) {
        super(drawable);
        this.kind = kind;
    }
}
