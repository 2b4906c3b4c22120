/*
 * Click listener for a custom switch preference: whatever mode it was built with, a click calls
 * applyToggle on that preference, so mode never changes the outcome.
 */
package privevo.ui;

import android.view.View;

import com.dorvefen.privevo.views.CustomSwitchPreference;

public final class SwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final CustomSwitchPreference preference;

    public SwitchClickListener(CustomSwitchPreference preference, int mode) {
        this.mode = mode;
        this.preference = preference;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                preference.applyToggle();
                break;

            default:
                preference.applyToggle();
        }

    }
}
