/*
 * Routes the three buttons of WhatDobFragment by action code: 0 passes the fragment's
 * questionIndex to l on the activity, 1 passes it to m, and any other code opens a date picker.
 */
package app.survey2;

import android.app.DatePickerDialog;
import android.view.View;

import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.dorvefen.privevo.R;

import java.util.Calendar;

public final class DobClickListener implements View.OnClickListener {

    public final WhatDobFragment fragment;
    public final int action;

    public DobClickListener(WhatDobFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // continue
                ((MarketResearchActivity) fragment.listener).l(fragment.questionIndex);
                break;
            case 1:
                // previous
                ((MarketResearchActivity) fragment.listener).m(fragment.questionIndex);
                break;
            default:
                // The picker starts on the fragment's calendar, which holds the current date until
                // a date has been set, and reports the choice to fragment.dateSetListener. The
                // fragment must be attached, because getActivity supplies the dialog's context.
                new DatePickerDialog(fragment.getActivity(), R.style.ADDialogTheme,
                        fragment.dateSetListener,
                        fragment.calendar.get(Calendar.YEAR),
                        fragment.calendar.get(Calendar.MONTH),
                        fragment.calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }
}
