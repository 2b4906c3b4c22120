// Stand-in for Material MaterialShapeDrawable (renamed into an app package): a rounded rectangle of the model's corner size.
package app.drawable;

import android.graphics.drawable.GradientDrawable;

import com.google.android.material.shape.ShapeAppearanceModel;

public class MaterialShapeDrawable extends GradientDrawable {
    public MaterialShapeDrawable(ShapeAppearanceModel model) {
        setCornerRadius(model.cornerSize);
    }
}
