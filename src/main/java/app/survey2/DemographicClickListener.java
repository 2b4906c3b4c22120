/*
 * One click handler class serves several buttons of ChildDobFragment and picks its action from the
 * kind fixed at construction. Kinds 0 and 1 pass the question index to the hosting
 * MarketResearchActivity, 2 opens the answer picker, and any other value opens a date picker.
 * Owner fields such as answers, calendar and dateSetListener are read at click time, so later
 * changes to them are seen.
 */
package app.survey2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import com.adscendmedia.sdk.ui.AnswersListActivity;
import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.dorvefen.privevo.R;

import obroro.api.ObroroManager;

import java.util.ArrayList;
import java.util.Calendar;

public final class DemographicClickListener implements View.OnClickListener {
    public final int kind;
    public final ChildDobFragment owner;
    public DemographicClickListener(ChildDobFragment fragment, int kind) {
        this.kind = kind;
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        ChildDobFragment owner = this.owner;
        switch (kind) {
            case 0:
                ((MarketResearchActivity) owner.listener).l(owner.questionIndex);
                break;
            case 1:
                ((MarketResearchActivity) owner.listener).m(owner.questionIndex);
                break;
            case 2:
                Intent intent = new Intent(owner.getContext(), AnswersListActivity.class);
                // The picker gets a copy of the answers and the currently stored children answer
                // index. Its result comes back to the owner under request code 50.
                intent.putStringArrayListExtra("data_source", new ArrayList(owner.answers));
                intent.putExtra("question", owner.question);
                intent.putExtra("selected_answer", ObroroManager.getProfile().childrenAnswerIndex);
                owner.startActivityForResult(intent, 50);
                break;
            default:

                Calendar calendar = owner.calendar;
                DatePickerDialog tempDialog =
                        new DatePickerDialog(
                                owner.getActivity(),
                                R.style.ADDialogTheme,
                                owner.dateSetListener,
                                calendar.get(1),
                                calendar.get(2), calendar.get(5)
                        );

                tempDialog
                        .show();

                break;


        }
    }
}
