// Stand-in for an Adscend Media SDK transaction row (not served here).
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adscendmedia.sdk.rest.model.Transaction;

public class TransactionView extends LinearLayout {
    private final TextView name;
    private final TextView amount;

    public TransactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        name = Rows.text(this);
        amount = Rows.text(this);
    }

    public void setModel(Transaction transaction) {
        name.setText(transaction.getOfferName());
        amount.setText(transaction.getCurrencyAdjustment());
    }
}
