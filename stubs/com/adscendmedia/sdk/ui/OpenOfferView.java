// Stand-in for an Adscend Media SDK pending offer row (not served here).
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adscendmedia.sdk.rest.model.Transaction;

/** e opens the support form for the offer. */
public class OpenOfferView extends LinearLayout {
    private final TextView name;
    public final TextView e;

    public OpenOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        name = Rows.text(this);
        e = Rows.text(this);
        e.setText("Missing credit?");
    }

    public void setModel(Transaction transaction) {
        name.setText(transaction.getOfferName());
    }
}
