/*
 * Shows a one-button screen. The fragment reads its position from the "index" argument and wires
 * the Next button to a CreateProfileClickListener built with this fragment and code 7.
 */
package app.survey2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorvefen.privevo.R;

import app.dispatch.CreateProfileClickListener;

public class GetStartedFragment extends ProfileQuestionFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, questionIndex keeps its default of 0.
            questionIndex = getArguments().getInt("index");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_getstarted_profile, container, false);
        ((Button)view.findViewById(R.id.obroro_fragment_getstarted_nextbtn)).setOnClickListener(new CreateProfileClickListener(this, 7));
        return view;
    }
}
