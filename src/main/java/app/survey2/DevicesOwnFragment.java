/*
 * Builds the devices-owned question screen. It loads the answer labels, numbers the question,
 * wires Continue (0) and Previous (1) to NavigationClickListener, and gives every checkbox one
 * shared DeviceCheckListener. Labels are given to the group's children by position, so the string
 * array's order must match the checkbox order in the layout. Saved answers are restored from the
 * profile's devicesOwnIndex, where a slot holding its own index means checked.
 */
package app.survey2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorvefen.privevo.R;

import java.util.ArrayList;
import java.util.Arrays;

import obroro.api.ObroroManager;

public class DevicesOwnFragment extends ProfileQuestionFragment {
    public Button continueButton;
    public ViewGroup checkboxGroup;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, questionIndex keeps its default and answers stays unset, but
            // onCreateView still reads answers for every checkbox.
            questionIndex = getArguments().getInt("index");
            String[] deviceAnswers = getResources().getStringArray(R.array.survey_profile_devices);
            answers = new ArrayList<>(Arrays.asList(deviceAnswers));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_device_you_own, container, false);
        TextView questionNumberText = (TextView)view.findViewById(R.id.obroro_fragment_devices_you_own_questionno);
        Object[] formatArgs = new Object[1];
        // The shown number is one less than questionIndex, so an index of 5 renders "Question 4 of
        // 17" through the inherited format.
        formatArgs[0] = questionIndex - 1;
        questionNumberText.setText(String.format(questionFormat, formatArgs));
        (continueButton = (Button)view.findViewById(R.id.obroro_fragment_devices_you_own_continuebtn)).setOnClickListener(new NavigationClickListener(this, 0));
        ((Button)view.findViewById(R.id.obroro_fragment_devices_you_own_previousbtn)).setOnClickListener(new NavigationClickListener(this, 1));
        checkboxGroup = ((ViewGroup)view.findViewById(R.id.obroro_fragment_devices_you_own_checkbox_group));
        CheckBox iphoneBox = (CheckBox)view.findViewById(R.id.checkbox_iphone);
        CheckBox ipadBox = (CheckBox)view.findViewById(R.id.checkbox_ipad);
        CheckBox androidBox = (CheckBox)view.findViewById(R.id.checkbox_android);
        CheckBox noneBox = (CheckBox)view.findViewById(R.id.checkbox_none);
        DeviceCheckListener checkListener = new DeviceCheckListener(this, noneBox, iphoneBox, ipadBox, androidBox);
        // Starts disabled; the loop below enables it as soon as one restored answer is checked.
        continueButton.setEnabled(false);
        int i = 0;
        while (true) {
            if (i >= checkboxGroup.getChildCount())
                return view;
            View child = checkboxGroup.getChildAt(i);
            ((CheckBox) child).setText((CharSequence) answers.get(i));
            child.setOnClickListener(checkListener);
            // Slot i equals i only when this box was saved as checked. A -1 or any other value
            // leaves it unchecked.
            if (ObroroManager.getProfile().devicesOwnIndex[i] == i) {
                ((CheckBox) child).setChecked(true);
                continueButton.setEnabled(true);
            } else {
                ((CheckBox) child).setChecked(false);
            }
            i++;
        }
    }
}
