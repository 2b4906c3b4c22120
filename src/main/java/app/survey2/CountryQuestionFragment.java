/*
 * Asks for a country through an auto-complete field backed by a string-array resource. onCreate
 * reads the question index and the list, but only when arguments exist; onCreateView and
 * SurveyTextWatcher mode 0 both read that list. SurveyTextWatcher mode 0 keeps the continue button
 * enabled only while the trimmed text equals an entry. A country index already stored in the
 * profile is restored into the field on each view creation.
 */
package app.survey2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.dorvefen.privevo.R;

import java.util.Arrays;
import java.util.List;

import obroro.api.ObroroManager;
import obroro.ui.handlers.ItemClickDispatcher;
import androidx.appcompat.widget.SurveyClickListener;
import app.dispatch.CreateProfileClickListener;

public class CountryQuestionFragment extends ProfileQuestionFragment {

    public Button continueButton;
    public List countries;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
            countries = Arrays.asList(getResources().getStringArray(R.array.survey_profile_countries));
        }
    }

    /**
     * inflate
     *
     * @param inflater  inflate
     * @param container saved
     * @param states    states
     * @return view
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle states) {
        View view = inflater.inflate(R.layout.obroro_fragment_country, container, false);
        /**
         * question no
         */
        TextView questionTextView = view.findViewById(R.id.obroro_fragment_country_questionno);
        // The shown number is one less than the argument index, so index 5 is formatted as 4.
        questionTextView.setText(String.format(questionFormat, questionIndex - 1));
        /**
         * previous button
         */
        view.findViewById(R.id.obroro_fragment_country_previousbtn).setOnClickListener(new CreateProfileClickListener(this, 5));
     // It displays answer choices.
        ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line,countries);
        final AutoCompleteTextView countryInput = view.findViewById(R.id.fragment_country_input);
        countryInput.setAdapter(arrayAdapter);
        // Picking a suggestion goes to ItemClickDispatcher mode 2, while typed text is checked
        // separately by the watcher added below.
        countryInput.setOnItemClickListener(new ItemClickDispatcher(this, 2));
       // continue button
        continueButton = view.findViewById(R.id.obroro_fragment_country_continuebtn);
        continueButton.setOnClickListener(new SurveyClickListener(3, this, countryInput));
        // The watcher is registered before the stored country is restored, so the setText below
        // also runs its check against the list.
        countryInput.addTextChangedListener(new SurveyTextWatcher(this, 0));
        // previously chosen country, if any
        int countryIndex = ObroroManager.getProfile().countryIndex;
        // A negative stored index means no country was chosen yet, so continue starts disabled.
        if (countryIndex >= 0) {
            // The stored index must be within the list's size, or get throws
            // IndexOutOfBoundsException.
            countryInput.setText((CharSequence) countries.get(countryIndex));
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
        return view;
    }
}
