/*
 * Keeps the pet checkboxes and the profile's petIndices flags in step, with a none box that
 * excludes the eight pet boxes. Flags are laid out with the left column first and the right column
 * after it, so a right-column box's slot is its position in rightBoxes plus the child count of
 * leftBoxes. After each click the fragment's updateContinueButton is called.
 */
package app.survey2;

import android.view.View;
import android.widget.CheckBox;

import obroro.api.ObroroManager;

public final class PetCheckBoxClickListener implements View.OnClickListener {

    public final CheckBox noneCheckBox;
    public final CheckBox petCheckBox1;
    public final CheckBox petCheckBox2;
    public final CheckBox petCheckBox3;
    public final CheckBox petCheckBox4;
    public final CheckBox petCheckBox5;
    public final CheckBox petCheckBox6;
    public final CheckBox petCheckBox7;
    public final CheckBox petCheckBox8;
    public final PetSurveyFragment fragment;


    public PetCheckBoxClickListener(PetSurveyFragment fragment, CheckBox noneCheckBox, CheckBox petCheckBox1, CheckBox petCheckBox2, CheckBox petCheckBox3, CheckBox petCheckBox4, CheckBox petCheckBox5, CheckBox petCheckBox6, CheckBox petCheckBox7, CheckBox petCheckBox8) {
        this.fragment = fragment;
        this.noneCheckBox = noneCheckBox;
        this.petCheckBox1 = petCheckBox1;
        this.petCheckBox2 = petCheckBox2;
        this.petCheckBox3 = petCheckBox3;
        this.petCheckBox4 = petCheckBox4;
        this.petCheckBox5 = petCheckBox5;
        this.petCheckBox6 = petCheckBox6;
        this.petCheckBox7 = petCheckBox7;
        this.petCheckBox8 = petCheckBox8;
    }

    @Override
    public void onClick(View view) {
        boolean isChecked = ((CheckBox) view).isChecked();
        // boxes of the right column follow those of the left column in petIndices
        ObroroManager.getProfile().petIndices[fragment.rightBoxes.indexOfChild(view) + fragment.leftBoxes.getChildCount()] = isChecked;
        // Clicking none clears all eight pet boxes and their flags. petCheckBox1 to 5 are located
        // in leftBoxes, and 6 to 8 in rightBoxes with the offset; for example, with five left
        // children, a box at right position 1 maps to slot 6.
        if (view.getId() == this.noneCheckBox.getId()) {
            // setChecked does not invoke this OnClickListener, so these updates trigger no further
            // clicks.
            this.petCheckBox1.setChecked(false);
            ObroroManager.getProfile().petIndices[fragment.leftBoxes.indexOfChild(this.petCheckBox1)] = false;
            this.petCheckBox2.setChecked(false);
            ObroroManager.getProfile().petIndices[fragment.leftBoxes.indexOfChild(this.petCheckBox2)] = false;
            this.petCheckBox3.setChecked(false);
            ObroroManager.getProfile().petIndices[fragment.leftBoxes.indexOfChild(this.petCheckBox3)] = false;
            this.petCheckBox4.setChecked(false);
            ObroroManager.getProfile().petIndices[fragment.leftBoxes.indexOfChild(this.petCheckBox4)] = false;
            this.petCheckBox5.setChecked(false);
            ObroroManager.getProfile().petIndices[fragment.leftBoxes.indexOfChild(this.petCheckBox5)] = false;
            this.petCheckBox6.setChecked(false);
            ObroroManager.getProfile().petIndices[fragment.rightBoxes.indexOfChild(this.petCheckBox6) + fragment.leftBoxes.getChildCount()] = false;
            this.petCheckBox7.setChecked(false);
            ObroroManager.getProfile().petIndices[fragment.rightBoxes.indexOfChild(this.petCheckBox7) + fragment.leftBoxes.getChildCount()] = false;
            this.petCheckBox8.setChecked(false);
            ObroroManager.getProfile().petIndices[fragment.rightBoxes.indexOfChild(this.petCheckBox8) + fragment.leftBoxes.getChildCount()] = false;
        } else {
            // Any pet box click unchecks none, and none's flag slot is computed with the
            // right-column formula.
            this.noneCheckBox.setChecked(false);
            ObroroManager.getProfile().petIndices[fragment.rightBoxes.indexOfChild(this.noneCheckBox) + fragment.leftBoxes.getChildCount()] = false;
        }
        // This runs last, after every flag for this click has been written.
        this.fragment.updateContinueButton();
    }
}
