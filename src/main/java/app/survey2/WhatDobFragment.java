/*
 * Asks for the user's date of birth and accepts it only if it is at least 14 years before now.
 * DobClickListener opens a date picker seeded from calendar, and setDate displays a date and, only
 * if it passes the age rule, stores it as the profile's dob and enables continue. onCreateView
 * replays a stored dob through setDate, so the age rule is checked again each time the view is
 * built.
 */
package app.survey2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvefen.privevo.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ui.color.ColorCompat;
import obroro.api.ObroroManager;

public class WhatDobFragment extends ProfileQuestionFragment {

    public static final int UNSET_INDEX = 0;
    public final Calendar calendar = Calendar.getInstance();
    public final FragmentDateSetListener dateSetListener = new FragmentDateSetListener(this, 2);
    public Button dobButton;
    public Button continueButton;

    public final void setDate(int year, int month, int day) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);
        Calendar calendar = this.calendar;
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // The date is shown even when it is rejected below, so the button can display a date that
        // is not stored.
        dobButton.setText(dateFormat.format(calendar.getTime()));
        Date pick = calendar.getTime();
        // The cutoff is now minus 14 years, including the current time of day; the picked date
        // must compare before or equal to it.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -14);
        Date dd = c.getTime();
        // the picked date must be at least 14 years ago
        if (pick.compareTo(dd) == -1 || pick.compareTo(dd) == 0) {
            ObroroManager.getProfile().dob = calendar.getTime();
            continueButton.setEnabled(true);
            dobButton.setTextColor(ColorCompat.getColor(getContext(), android.R.color.black));
        } else {
            Toast.makeText(getActivity(), "You should be atleast 14 years of age.", Toast.LENGTH_SHORT).show();
            continueButton.setEnabled(false);
            dobButton.setTextColor(ColorCompat.getColor(getContext(), R.color.light_text_color));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_what_dob, container, false);
        ((TextView) view.findViewById(R.id.obroro_fragment_what_dob_questionno)).setText(String.format(questionFormat, questionIndex - 1));
        continueButton = view.findViewById(R.id.obroro_fragment_what_dob_continuebtn);
        Button previousButton = view.findViewById(R.id.obroro_fragment_what_dob_previousbtn);
        dobButton = view.findViewById(R.id.obroro_fragment_what_dob_btn);
        continueButton.setOnClickListener(new DobClickListener(this, 0));
        previousButton.setOnClickListener(new DobClickListener(this, 1));
        dobButton.setOnClickListener(new DobClickListener(this, 2));
        // Restoring goes through setDate, which re-runs the age check against today and sets
        // continue and the text color.
        if (ObroroManager.getProfile().dob != null) {
            Date date = ObroroManager.getProfile().dob;
            Calendar calendar = this.calendar;
            calendar.setTime(date);
            setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            continueButton.setEnabled(false);
            dobButton.setTextColor(ColorCompat.getColor(getContext(), R.color.light_text_color));
        }
        return view;
    }
}
