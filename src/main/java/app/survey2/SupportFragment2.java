/*
 * Builds a support form whose visible fields depend on the subject chosen in a spinner, and wires
 * its buttons to separate listener classes. onCreateView must run before any selection callback,
 * because onItemSelected uses the views it looks up. The fragment also owns the Calendar and the
 * kind-1 FragmentDateSetListener that record an offer completion date. That listener writes the
 * formatted date back onto offerDateButton.
 */
package app.survey2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.adscendmedia.sdk.rest.response.ADProfileResponse;
import com.dorvefen.privevo.R;
import com.bumptech.glide.d_2;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;

public class SupportFragment2 extends Fragment implements AdapterView.OnItemSelectedListener {

    public final String tag = d_2.M(getClass().getSimpleName());

    /**
     * Optional styling. When set, its send-button color string goes through Color.parseColor,
     * which throws IllegalArgumentException on an unrecognized color.
     */
    public ADProfileResponse.Customization customization;

    public EditText nameInput, emailInput, messageInput, offerNameInput;

    public TextInputLayout messageErrorLayout, messageLayout, offerNameLayout;

    public ViewGroup hours24Root;
    public Button offerDateButton, sendButton;

    public TextView completedDateText,
            unableText;
    public RadioButton yesRadio, noRadio;

    public Spinner subjectSpinner;
    public static final int initialSubject = 0;

    /**
     * Holds the offer date chosen so far. dateListener updates its fields and formats it for
     * offerDateButton.
     */
    public final Calendar calendar = Calendar.getInstance();

    public final FragmentDateSetListener dateListener = new FragmentDateSetListener(this, 1);

    /**
     * Focus alone does not raise the soft keyboard, so it is requested explicitly through
     * InputMethodManager. getActivity() must be non-null here, so the fragment has to be attached.
     */
    public final void focusAndShowKeyboard(EditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_support, container, false);

        nameInput = (EditText) view.findViewById(R.id.fragment_support_name_input);
        emailInput = (EditText) view.findViewById(R.id.fragment_support_email_input);
        messageInput = (EditText) view.findViewById(R.id.fragment_support_message_input);
        messageLayout = (TextInputLayout) view.findViewById(R.id.fragment_support_message_layout);
        hours24Root = (ViewGroup) view.findViewById(R.id.fragment_support_24hrs_root);
        yesRadio = (RadioButton) view.findViewById(R.id.fragment_support_yes_radiobtn);
        noRadio = (RadioButton) view.findViewById(R.id.fragment_support_no_radiobtn);
        unableText = (TextView) view.findViewById(R.id.fragment_support_unable_text);
        offerNameLayout = (TextInputLayout) view.findViewById(R.id.fragment_support_offername_layout);
        offerNameInput = (EditText) view.findViewById(R.id.fragment_support_offername_input);
        messageErrorLayout = (TextInputLayout) view.findViewById(R.id.fragment_support_message_layout);
        completedDateText = (TextView) view.findViewById(R.id.fragment_support_what_date_completed);

        subjectSpinner = (Spinner) view.findViewById(R.id.fragment_support_subject_spinner);
        subjectSpinner.setOnItemSelectedListener(this);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.support_subjects,
                android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subjectSpinner.setAdapter(adapter);

        sendButton = (Button) view.findViewById(R.id.fragment_support_send_btn);
        if (customization != null) {
            sendButton.setBackgroundColor(Color.parseColor(customization.general_button_support_email_send_static));
        }

        // The send button and the date button share SupportFormClickListener and are told apart by
        // kinds 0 and 1. Touch events on the send button go to a separate object.
        sendButton.setOnTouchListener(new TaskExecutors(this));
        sendButton.setOnClickListener(new SupportFormClickListener(this, 0));

        offerDateButton = (Button) view.findViewById(R.id.fragment_support_offer_date);
        // Clearing the transformation method keeps the date text exactly as set, rather than
        // applying the button's default capitalization.
        offerDateButton.setTransformationMethod(null);
        offerDateButton.setOnClickListener(new SupportFormClickListener(this, 1));

        // A single listener instance serves both the yes and the no radio button.
        SupportYesNoListener yesNoListener = new SupportYesNoListener(this);
        yesRadio.setOnClickListener(yesNoListener);
        noRadio.setOnClickListener(yesNoListener);

        return view;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Every selection first clears the yes/no choice, hides all subject-specific views and
        // clears both error states. This keeps anything from a previous subject off the screen.
        RadioGroup radioGroup = (RadioGroup) getView().findViewById(R.id.fragment_support_radiogroup);
        radioGroup.clearCheck();

        offerNameLayout.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        unableText.setVisibility(View.GONE);
        hours24Root.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
        offerDateButton.setVisibility(View.GONE);
        completedDateText.setVisibility(View.GONE);

        messageErrorLayout.setErrorEnabled(false);
        offerNameLayout.setErrorEnabled(false);

        // Position 1 reveals only the yes/no block. Positions 2 and 3 show the message field and
        // send button and raise the keyboard. Position 0, or any other, leaves the form collapsed.
        if (position == 1) {
            messageLayout.setVisibility(View.GONE);
            hours24Root.setVisibility(View.VISIBLE);
        } else if (position == 2 || position == 3) {
            messageLayout.setVisibility(View.VISIBLE);
            hours24Root.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            // The send color is applied again each time the button reappears.
            if (customization != null) {
                sendButton.setBackgroundColor(Color.parseColor(customization.general_button_support_email_send_static));
            }
            focusAndShowKeyboard(messageInput);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
