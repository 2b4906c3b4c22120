// Stand-in for an Adscend Media SDK "create your profile" row (not served here).
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adscendmedia.sdk.rest.response.ADProfileResponse;

/** a is the button that starts the profile survey. */
public class CreateProfileView extends RelativeLayout {
    public final TextView a;
    public ADProfileResponse.Customization d;

    public CreateProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = Rows.text(this);
        a.setText("Create your profile");
    }

    public void setCurrencyCount(String count) {
        a.setText(count == null ? "Create your profile" : "Create your profile  +" + count);
    }

    public void setCustomColorSettings(ADProfileResponse.Customization customization) {
        d = customization;
        a.setTextColor(Rows.color(customization.offer_cards_credit_button_text_static, Color.BLACK));
    }
}
