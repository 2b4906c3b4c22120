package android.support.v4.media;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of IncreaseLimitFragment's task card (R8 moved it here): only the card's root is
 * kept, the other views are looked up again from it where they are used.
 */
public final class TaskButtonBinding {
    public final ConstraintLayout root;

    public TaskButtonBinding(ConstraintLayout root, Button button, ImageView logo, LinearLayout titleLayout,
               LinearLayout descriptionLayout, TextView description, TextView why, TextView title) {
        this.root = root;
    }
}
