/*
 * Shows the create-profile screen. It reads the question index from the fragment arguments when
 * they are present and wires the next button to a CreateProfileClickListener with action code 6;
 * the screen keeps no answer state.
 */
package app.survey2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorvefen.privevo.R;

import app.dispatch.CreateProfileClickListener;

public class CreateProfileFragment extends ProfileQuestionFragment {

    public CreateProfileFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if ( getArguments() != null ) {

            this.questionIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.obroro_fragment_create_profile, container, false);

        Button next = (Button) view.findViewById(R.id.obroro_fragment_create_profile_nextbtn);
        // The listener gets the fragment itself rather than its index, so it can read
        // questionIndex at click time, after onCreate has set it.
        next.setOnClickListener(new CreateProfileClickListener(this, 6));

        return view;
    }
}
