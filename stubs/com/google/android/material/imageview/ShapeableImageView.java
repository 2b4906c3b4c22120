// Stand-in for Material ShapeableImageView (not served here): an image view whose outline follows a shape model.
package com.google.android.material.imageview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.android.material.shape.ShapeAppearanceModel;

import app.drawable.MaterialShapeDrawable;
import app.shape.ShapeViewOutlineProvider;

public class ShapeableImageView extends ImageView {
    /** Bounds of the content. */
    public final RectF e = new RectF();
    public MaterialShapeDrawable r;
    public ShapeAppearanceModel s;

    public ShapeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ShapeViewOutlineProvider(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        e.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }
}
