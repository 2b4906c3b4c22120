package app.textfield;

import android.widget.AutoCompleteTextView;

/**
 * The end icon of a drop-down text field: it follows whether the field's popup is showing.
 */
public abstract class SurveyPopupHolder implements IconStateDelegate {
    public AutoCompleteTextView popupView;
    public boolean wasShowing;
}
