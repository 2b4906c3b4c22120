// Stand-in for an Adscend Media SDK survey row (not served here).
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adscendmedia.sdk.rest.model.Survey;
import com.adscendmedia.sdk.rest.response.ADProfileResponse;

/** d is the button that opens the survey. */
public class SurveyView extends RelativeLayout {
    public final TextView d;

    public SurveyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        d = Rows.text(this);
    }

    public void setModel(Survey survey) {
        d.setText(survey.name == null ? "Take survey" : survey.name + "  +" + survey.currency_count);
        d.setEnabled(survey.clickURL != null);
    }

    public void setCustomColorSettings(ADProfileResponse.Customization customization) {
        d.setTextColor(Rows.color(customization.offer_cards_credit_button_text_static, Color.BLACK));
    }
}
