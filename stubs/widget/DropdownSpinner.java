// Stand-in for Material MaterialAutoCompleteTextView (renamed into an app package): a text field with a dropdown list.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.j2_2;

public class DropdownSpinner extends AutoCompleteTextView {
    public final j2_2 popup;

    public DropdownSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new j2_2(context);
        popup.setAnchorView(this);
    }

    /** Shows the chosen item as the field's text without filtering again. */
    public static void applySelection(DropdownSpinner view, Object item) {
        view.setText(view.convertSelectionToString(item), false);
    }
}
