/*
 * Runs an email registration flow on one screen that holds a main layout and four panels: show the
 * current email, enter an email, confirm with a code, and confirm an overwrite. Each show method
 * sets visibility so that exactly one of these five is visible. The five buttons share
 * EmailButtonListener, told apart by indices 0 to 4, and code entry is reported to
 * EmailChangeCallback. The starting panel depends on whether an "email" preference is already
 * stored.
 */
package com.dorvefen.privevo;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.OptionsHost;

import app.chat.ChatRepository;

import app.privevo.ui.EmailButtonListener;
import app.privevo.ui.EmailChangeCallback;
import app.privevo.ui.PreferencesStore;

import com.dorvefen.privevo.views.CustomEditText;

import java.util.regex.Pattern;

public class EmailActivity extends OptionsHost {
    public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
            "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);

        TextView textView_title = findViewById(R.id.textView9);
        // All view fields must be assigned before the listeners are registered and before any show
        // method runs, because those methods dereference the fields without null checks.
        emailText = findViewById(R.id.textView999);
        changeEmailButton = findViewById(R.id.button_change_email);
        registerEmailButton = findViewById(R.id.button_register_email);
        confirmEmailButton = findViewById(R.id.button_confirm_email);
        backButton = findViewById(R.id.button_back);
        overwriteButton = findViewById(R.id.button_overwrite);
        walletEditText = findViewById(R.id.edit_text_wallet);
        showEmailLayout = findViewById(R.id.layout_show_curr_email);
        enterEmailLayout = findViewById(R.id.layout_enter_email);
        confirmEmailLayout = findViewById(R.id.layout_confirm_email);
        confirmOverwriteLayout = findViewById(R.id.layout_confirm_overwrite);
        mainLayout = findViewById(R.id.layout_00);
        TextView textView_verify = findViewById(R.id.textView_verify);
        ConstraintLayout layout_custom_edittext = findViewById(R.id.custom_edittext);
        // The code input is looked up inside the custom_edittext container, and that same
        // container is then passed to bindViews.
        codeInput = layout_custom_edittext.findViewById(R.id.edittext);

        codeInput.bindViews(findViewById(R.id.custom_edittext));
        codeInput.setOnCodeChangedListener(new EmailChangeCallback(this));
        changeEmailButton.setOnClickListener(new EmailButtonListener(this, 0));

        registerEmailButton.setOnClickListener(new EmailButtonListener(this, 1));
        confirmEmailButton.setOnClickListener(new EmailButtonListener(this, 2));
        backButton.setOnClickListener(new EmailButtonListener(this, 3));
        overwriteButton.setOnClickListener(new EmailButtonListener(this, 4));

        String email = PreferencesStore.getInstance().getString("email", "");
        // With no stored email the entry panel opens. Otherwise the saved address is shown in the
        // show-current-email panel.
        if (email.isEmpty()) {
            showEnterEmail();
        } else {
            emailText.setText("Your registered email address:\n\n".concat(email));
            mainLayout.setVisibility(View.GONE);
            showEmailLayout.setVisibility(View.VISIBLE);
            enterEmailLayout.setVisibility(View.GONE);
            confirmEmailLayout.setVisibility(View.GONE);
            confirmOverwriteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Records whether the current confirmation step belongs to an overwrite. It is set on every
     * call to showConfirmEmail.
     */
    public boolean overwriteConfirmed = false;

    /**
     * Switches to the code-confirmation panel. The soft keyboard is forced visible only when the
     * code field actually took focus. When isOverwrite is true, the app's ChatRepository is
     * created if missing and then disconnected.
     */
    public final void showConfirmEmail(boolean isOverwrite) {
        if (codeInput.editText.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        mainLayout.setVisibility(View.GONE);
        showEmailLayout.setVisibility(View.GONE);
        enterEmailLayout.setVisibility(View.GONE);
        confirmEmailLayout.setVisibility(View.VISIBLE);
        confirmOverwriteLayout.setVisibility(View.GONE);
        overwriteConfirmed = isOverwrite;
        if (overwriteConfirmed) {
            App app = App.instance;
            if (app.dataStore == null) {
                app.dataStore = new ChatRepository();
            }
            app.dataStore.disconnect();
        }
    }

    public ConstraintLayout enterEmailLayout, showEmailLayout, confirmEmailLayout, confirmOverwriteLayout;
    public LinearLayout mainLayout;
    public TextView emailText;
    public EditText walletEditText;
    public Button changeEmailButton, registerEmailButton, confirmEmailButton, backButton, overwriteButton;
    public CustomEditText codeInput;
    public String savedEmail;

    /**
     * Unlike the other show methods, this one also makes the register button visible again.
     */
    public final void showEnterEmail() {
        mainLayout.setVisibility(View.GONE);
        showEmailLayout.setVisibility(View.GONE);
        enterEmailLayout.setVisibility(View.VISIBLE);
        confirmEmailLayout.setVisibility(View.GONE);
        confirmOverwriteLayout.setVisibility(View.GONE);
        registerEmailButton.setVisibility(View.VISIBLE);
    }

    public final void showMainLayout() {
        mainLayout.setVisibility(View.VISIBLE);
        showEmailLayout.setVisibility(View.GONE);
        enterEmailLayout.setVisibility(View.GONE);
        confirmEmailLayout.setVisibility(View.GONE);
        confirmOverwriteLayout.setVisibility(View.GONE);
    }
}
