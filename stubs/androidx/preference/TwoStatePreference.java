// Stand-in for AndroidX TwoStatePreference (not served here): an on/off preference stored under its key.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.Switch;

public class TwoStatePreference extends Preference {
    /** Checked. */
    public boolean Y;

    public TwoStatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** isChecked, as shown on the row. */
    public boolean A() {
        return Y;
    }

    public void setChecked(boolean checked) {
        B(checked);
    }

    /** setChecked */
    public void B(boolean checked) {
        boolean changed = Y != checked;
        Y = checked;
        if (s != null) prefs().edit().putBoolean(s, checked).apply();
        if (changed) notifyChanged();
    }

    @Override
    void attach() {
        if (s != null) Y = prefs().getBoolean(s, Boolean.parseBoolean(defaultValue));
    }

    @Override
    void onClick() {
        boolean newValue = !A();
        if (callChangeListener(newValue)) B(newValue);
    }

    @Override
    public View createRow(ViewGroup parent) {
        View row = super.createRow(parent);
        ViewGroup widget = row.findViewById(android.R.id.widget_frame);
        if (widget != null) {
            Switch toggle = new Switch(parent.getContext());
            toggle.setId(android.R.id.switch_widget);
            toggle.setClickable(false);
            toggle.setFocusable(false);
            widget.addView(toggle);
        }
        return row;
    }

    @Override
    public void l(PreferenceViewHolder holder) {
        super.l(holder);
        View toggle = holder.findViewById(android.R.id.switch_widget);
        if (toggle instanceof Checkable) ((Checkable) toggle).setChecked(A());
    }
}
