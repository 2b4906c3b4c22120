/*
 * Terms acceptance screen. onCreate builds the checkbox label from a template whose two
 * placeholders become clickable links. It wires TermsClickListener modes 0, 1 and 2 to the cancel
 * button, the label and the accept button, and a CheckChangeListener to the checkbox, then shows
 * the content layout in place of the top one. The static showErrorSnackbar shows a red error
 * snackbar for 5 seconds, and a back press returns RESULT_OK with action "finish" before closing.
 */
package com.dorvefen.privevo;

import app.compat.SnackbarBuilder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.privevo.ui.TermsClickListener;
import app.privevo.ui.CheckChangeListener;
import app.privevo.ui.LinkSpan;
import app.privevo.ui.PreferencesStore;

import app.dispatch.OptionsHost;

public class TermsOfUseActivity extends OptionsHost {
    public static final int INITIAL_VALUE = 0;
    public LinearLayout topLayout;
    public Button acceptButton;
    public LinearLayout contentLayout;
    public CheckBox acceptCheckBox;
    public TextView checkBoxTextView;
    /**
     * Taken from PreferencesStore in onCreate; it stays null until then.
     */
    public PreferencesStore settingsStore;

    /**
     * Static so that code holding the activity can show the error without an instance method.
     */
    public static void showErrorSnackbar (TermsOfUseActivity activity, String message){
        SnackbarBuilder custom = SnackbarBuilder.create(activity);
        custom.setTitle("ERROR");
        // The message is placed in parentheses inside a fixed sentence that gives support contact
        // details.
        custom.setText("Error: (" + message + ") If this problem persist, please contact us at support@company.example");
        custom.applyStyle();
        custom.setDuration(5000);
        custom.applyLayout();
        custom.setBackgroundColorRes(R.color.red);
        custom.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_termsofuse);
        settingsStore = PreferencesStore.getInstance();

        topLayout = (LinearLayout) findViewById(R.id.layout_00);
        contentLayout = (LinearLayout) findViewById(R.id.linearLayout4);

        acceptButton = findViewById(R.id.button6);

        Button cancel_button = findViewById(R.id.button5);
        acceptCheckBox = (CheckBox) findViewById(R.id.checkBox3);
        checkBoxTextView = (TextView)findViewById(R.id.checkBox3_textview);

        // Mode 0 belongs to cancel; the label and the accept button use modes 1 and 2.
        cancel_button.setOnClickListener(new TermsClickListener(TermsOfUseActivity.this, 0));

        // A separate LinkSpan instance covers the full length of each link string.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at the edges outside the span.
        LinkSpan linkspan = new LinkSpan(TermsOfUseActivity.this, 1);
        SpannableString termsofservicelink = new SpannableString(Html.fromHtml("<a href='https://www.company.example/tos.html'>Terms of Service</a>"));
        termsofservicelink.setSpan(linkspan, 0, termsofservicelink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString privacypolicylink = new SpannableString(Html.fromHtml("<a href='https://www.company.example/privacypolicy.html'>Privacy Policy</a>"));
        privacypolicylink.setSpan(new LinkSpan(TermsOfUseActivity.this, 1), 0, privacypolicylink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ^1 and ^2 are replaced by the two spanned strings, and their spans stay in the result.
        CharSequence testmessage = TextUtils.expandTemplate("I declare that I have read ^1 and ^2, I accept its content and undertake to comply with the provisions contained therein.", termsofservicelink, privacypolicylink);
        checkBoxTextView.setText(testmessage);
        // LinkMovementMethod is what lets taps on the link spans in the label reach them.
        checkBoxTextView.setMovementMethod(LinkMovementMethod.getInstance());

        acceptCheckBox.setOnCheckedChangeListener(new CheckChangeListener(TermsOfUseActivity.this, 0));

        checkBoxTextView.setOnClickListener(new TermsClickListener(TermsOfUseActivity.this, 1));

        acceptButton.setOnClickListener(new TermsClickListener(TermsOfUseActivity.this, 2));


        // The top layout is hidden and the content is shown as soon as the screen is built.
        topLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

    }


    @Override
    public final void onBackPressed() {
        Intent data = new Intent();
        // The "finish" action is the value SettingsFragment's code 654 branch checks before
        // closing its host activity.
        data.putExtra("action", "finish");
        setResult(Activity.RESULT_OK, data);
        finish();
    }

}
