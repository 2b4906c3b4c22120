package model;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * The views of the "increase withdrawal limit" screen, looked up once when it is inflated.
 * taskBinding holds the views of the embedded task button.
 */
public final class OfferItemClickListener {
    public final ConstraintLayout root;
    public final LinearLayout headerSelectCoin;
    public final ConstraintLayout mainLayout;
    public final NestedScrollView nestedScrollView;
    public final ConstraintLayout layout;
    public final Object taskBinding;
    public final TextView textCurrLimit;
    public final TextView textCurrLimitLabel;
    public final TextView textNextLimit;
    public final TextView textNextLimitLabel;

    public OfferItemClickListener(ConstraintLayout root, LinearLayout headerSelectCoin, ConstraintLayout mainLayout,
                                  NestedScrollView nestedScrollView, ConstraintLayout layout, Object taskBinding,
                                  TextView textCurrLimit, TextView textCurrLimitLabel, TextView textNextLimit,
                                  TextView textNextLimitLabel) {
        this.root = root;
        this.headerSelectCoin = headerSelectCoin;
        this.mainLayout = mainLayout;
        this.nestedScrollView = nestedScrollView;
        this.layout = layout;
        this.taskBinding = taskBinding;
        this.textCurrLimit = textCurrLimit;
        this.textCurrLimitLabel = textCurrLimitLabel;
        this.textNextLimit = textNextLimit;
        this.textNextLimitLabel = textNextLimitLabel;
    }
}
