// Stand-in for an Adscend Media SDK offer row (not served here).
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adscendmedia.sdk.rest.model.Offer;
import com.adscendmedia.sdk.rest.response.ADProfileResponse;

/** a opens the offer, b plays its video, c hides it; f and n show its images, e what it asks. */
public class OfferView extends RelativeLayout {
    public final TextView a;
    public final TextView b;
    public final TextView c;
    public final ImageView f;
    public final ImageView n;
    public final TextView e;
    public ADProfileResponse.Customization F;

    public OfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = Rows.column(this);
        n = Rows.image(column);
        a = Rows.text(column);
        e = Rows.text(column);
        f = Rows.image(column);
        b = Rows.text(column);
        b.setText("Watch video");
        c = Rows.text(column);
        c.setText("Hide");
    }

    public void setModel(Offer offer) {
        String title = offer.name == null ? offer.getOfferId() : offer.name;
        a.setText(offer.getCurrencyCount() == null ? title : title + "  +" + offer.getCurrencyCount());
        e.setText(offer.description);
        b.setVisibility(offer.getRewardedVideo() != null ? VISIBLE : GONE);
    }

    public void setCustomColorSettings(ADProfileResponse.Customization customization) {
        F = customization;
        a.setTextColor(Rows.color(customization.offer_cards_credit_button_text_static, Color.BLACK));
    }
}
