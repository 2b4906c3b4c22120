/*
 * Fills a view outline from a MaterialShapeDrawable. While field s of the ShapeableImageView is
 * null, no outline is set. Otherwise a drawable made from s is created once and cached in r, its
 * bounds are set to rect e rounded to whole pixels, and it writes the outline.
 */
package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import app.drawable.MaterialShapeDrawable;

public final class ShapeViewOutlineProvider extends ViewOutlineProvider {

    public final ShapeableImageView shapeView;
    /**
     * This Rect is reused on every call, so no Rect is allocated per outline request.
     */
    public final Rect outlineRect = new Rect();

    public ShapeViewOutlineProvider(ShapeableImageView shapeableImageView) {
        this.shapeView = shapeableImageView;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeableImageView = this.shapeView;
        if (shapeableImageView.s == null) {
            return;
        }
        if (shapeableImageView.r == null) {
            shapeableImageView.r = new MaterialShapeDrawable(shapeableImageView.s);
        }
        RectF bounds = shapeableImageView.e;
        // Rounding turns float bounds into integer pixels, since setBounds takes a Rect.
        bounds.round(this.outlineRect);
        shapeableImageView.r.setBounds(this.outlineRect);
        shapeableImageView.r.getOutline(outline);
    }
}
