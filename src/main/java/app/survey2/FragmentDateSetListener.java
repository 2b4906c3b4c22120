/*
 * Receives a date picked in a DatePickerDialog and routes it by kind: 0 goes to
 * ChildDobFragment.setDate, 1 to SupportFragment2's offer-date button, and anything else to
 * WhatDobFragment.setDate. The kind must match the fragment's actual type, because each branch
 * casts without checking.
 */
package app.survey2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class FragmentDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final Fragment fragment;
    public FragmentDateSetListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                ChildDobFragment fr = (ChildDobFragment) fragment;
                int index = ChildDobFragment.UNSET_INDEX;
                fr.setDate(year, month, day);
                break;
            case 1:
                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy", Locale.US);
                SupportFragment2 cFragment = (SupportFragment2) fragment;
                // The month arrives zero-based from the picker, which matches Calendar.MONTH
                // (field 2), so it is stored unchanged. Fields 1 and 5 are YEAR and DAY_OF_MONTH.
                cFragment.calendar.set(1, year);
                Calendar calendar = cFragment.calendar;
                calendar.set(2, month);
                calendar.set(5, day);

                String date = format.format(calendar.getTime());
                cFragment.offerDateButton.setText(date);
                cFragment.offerDateButton.setTextColor(cFragment.getResources().getColor(android.R.color.black));
                // After the date is shown in US MM/dd/yy form and the button text turns black,
                // focus moves to the offer name field with the keyboard raised.
                cFragment.focusAndShowKeyboard(cFragment.offerNameInput);
                break;
            default:
                WhatDobFragment fr1 = (WhatDobFragment) fragment;
                int wdIndex = WhatDobFragment.UNSET_INDEX;
                fr1.setDate(year, month, day);
                break;
        }
    }
}
