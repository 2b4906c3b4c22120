/*
 * Keeps the device-ownership checkboxes and the shared profile's devicesOwnIndex array in step,
 * and keeps Continue enabled only while some box is checked. Each box's slot in the array is its
 * position in the fragment's checkbox group. A checked box stores its own position in that slot
 * and an unchecked one stores -1, which is the form DevicesOwnFragment reads back when it rebuilds
 * the screen. "None" and the three device boxes turn each other off.
 */
package app.survey2;

import android.view.View;
import android.widget.CheckBox;

import obroro.api.ObroroManager;

public final class DeviceCheckListener implements View.OnClickListener {
    public final DevicesOwnFragment fragment;
    /**
     * The four boxes are held only so they can turn each other off. Their array slots come from
     * their positions in the fragment's group, not from these references.
     */
    public final CheckBox noneBox;
    public final CheckBox iphoneBox;
    public final CheckBox ipadBox;
    public final CheckBox androidBox;

    public DeviceCheckListener(DevicesOwnFragment devicesFragment, CheckBox noneCheckBox, CheckBox iphoneCheckBox, CheckBox ipadCheckBox, CheckBox androidCheckBox) {
        this.fragment = devicesFragment;
        this.noneBox = noneCheckBox;
        this.iphoneBox = iphoneCheckBox;
        this.ipadBox = ipadCheckBox;
        this.androidBox = androidCheckBox;
    }

    @Override
    public final void onClick(View view) {
        // DevicesOwnFragment registers this listener only on children of its checkbox group, which
        // it also treats as CheckBoxes.
        CheckBox clickedBox = (CheckBox)view;
        DevicesOwnFragment devicesFragment = this.fragment;
        if (clickedBox.isChecked()) {
            // Marks the clicked box as chosen by writing its group position into its own slot, so
            // the third child writes 2 into index 2.
            ObroroManager.getProfile().devicesOwnIndex[devicesFragment.checkboxGroup.indexOfChild(clickedBox)] = devicesFragment.checkboxGroup.indexOfChild(clickedBox);
            if (view.getId() == this.noneBox.getId()) {
                // "None" clears every device choice
                this.iphoneBox.setChecked(false);
                ObroroManager.getProfile().devicesOwnIndex[devicesFragment.checkboxGroup.indexOfChild(this.iphoneBox)] = -1;
                this.ipadBox.setChecked(false);
                ObroroManager.getProfile().devicesOwnIndex[devicesFragment.checkboxGroup.indexOfChild(this.ipadBox)] = -1;
                this.androidBox.setChecked(false);
                ObroroManager.getProfile().devicesOwnIndex[devicesFragment.checkboxGroup.indexOfChild(this.androidBox)] = -1;
            } else {
                // Checking any device box clears "None", both on screen and in the profile.
                this.noneBox.setChecked(false);
                ObroroManager.getProfile().devicesOwnIndex[devicesFragment.checkboxGroup.indexOfChild(this.noneBox)] = -1;
            }
        } else {
            // Unchecking frees only this box's slot with -1, and leaves every other box unchanged.
            ObroroManager.getProfile().devicesOwnIndex[devicesFragment.checkboxGroup.indexOfChild(clickedBox)] = -1;
        }
        // Continue is enabled while at least one box is checked
        devicesFragment.continueButton.setEnabled(false);
        // Scans all children after the updates above, so the button reflects the final state. For
        // example, unchecking the last checked device leaves Continue disabled.
        for (int i = 0; i < devicesFragment.checkboxGroup.getChildCount(); i++) {
            if (((CheckBox)devicesFragment.checkboxGroup.getChildAt(i)).isChecked())
                devicesFragment.continueButton.setEnabled(true);
        }
    }
}
