/*
 * Builds a WithdrawalInfo from the "coin.*" intent extras and fills the screen's labels with the
 * coin's display name. If the stored address is non-empty, it is shown through
 * BitmapUtils.formatAddress with a long-click handler; otherwise a dash is shown. The SET button
 * gets IndexedClickListener index 5. showWalletView swaps the default layout for the wallet-entry
 * layout, and the result starts as cancelled.
 */
package com.dorvefen.privevo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.impl.a.a.IndexedClickListener;

import app.dispatch.OptionsHost;
import app.privevo.ui.LongClickAction;
import app.privevo.ui.WithdrawalInfo;

import app.util.BitmapUtils;

/**
 * Lets the user set the external wallet address of one coin.
 */
public class ChangeAddressActivity extends OptionsHost {

    public TextView addressText;
    public Button loginButton;
    public EditText walletInput;
    public ConstraintLayout yourWalletLayout;
    public LinearLayout defaultLayout;
    public WithdrawalInfo coinInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address);
        Intent intent = getIntent();

        // Each extra is copied into the field it is paired with here. The integer extras default
        // to 0 and the string extras stay null when absent.
        coinInfo = new WithdrawalInfo();
        coinInfo.accountLevel = intent.getIntExtra("coin.id", 0);
        coinInfo.displayName = intent.getStringExtra("coin.name");
        coinInfo.currencyCode = intent.getStringExtra("coin.ticker");
        coinInfo.description = intent.getStringExtra("coin.conv1");
        coinInfo.priceUsd = intent.getStringExtra("coin.conv2");
        coinInfo.level = intent.getIntExtra("coin.precision", 0);
        coinInfo.label = intent.getStringExtra("coin.address");
        coinInfo.caption = intent.getStringExtra("coin.addressRegex");
        coinInfo.accentColor = intent.getStringExtra("coin.color");

        TextView textView9;
        textView9 = findViewById(R.id.textView9);

        loginButton = findViewById(R.id.button_login);
        walletInput = findViewById(R.id.edit_text_wallet);
        yourWalletLayout = findViewById(R.id.layout_your_wallet);
        // This TextView is looked up inside yourWalletLayout, not the whole window, so it is the
        // copy of this id that belongs to that layout.
        TextView yourWallet = yourWalletLayout.findViewById(R.id.textView9);
        {
            // Each label embeds the display name. For example, a name "ABC" gives "Your ABC wallet
            // address" and "SET ABC address".
            yourWallet.setText(String.format("Your %s wallet address", coinInfo.displayName));
            loginButton.setText(String.format("SET %s address", coinInfo.displayName));

            walletInput.setHint(String.format("Your external %s wallet address", coinInfo.displayName));
        }
        defaultLayout = (LinearLayout) findViewById(R.id.layout_00);
        addressText = findViewById(R.id.textView_nano_address);
        // Only a non-empty address gets formatted text and the long-click handler; an empty one
        // shows "-" and reacts to no long press.
        if (!coinInfo.label.isEmpty()) {
            addressText.setText(BitmapUtils.formatAddress(coinInfo.accountLevel, coinInfo.label, coinInfo.accentColor));
            addressText.setOnLongClickListener(new LongClickAction(this, 0));
        } else {
            addressText.setText("-");
        }

        loginButton.setOnClickListener(new IndexedClickListener(this, 5));

        // The result is cancelled unless a later setResult replaces it, so a caller checking for
        // RESULT_OK sees no change by default.
        setResult(RESULT_NONE);
    }

    /**
     * Hides the address summary and shows the wallet input section in its place.
     */
    public void showWalletView() {
        defaultLayout.setVisibility(View.GONE);
        yourWalletLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Alias for RESULT_CANCELED, used as the default result.
     */
    public static final int RESULT_NONE = RESULT_CANCELED;

}
