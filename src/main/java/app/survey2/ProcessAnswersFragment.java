/*
 * Submits the collected profile answers in the background and shows either progress or the failure
 * views. onCreateView binds the views and starts submitAnswers, which resets them to the
 * in-progress state. submitAnswers then runs a UserRequestTask on a new thread with a main-looper
 * handler and a TaggedCallbackHandler tagged 26. finishOnStop makes onStop close the hosting
 * activity once a submission has started.
 */
package app.survey2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvefen.privevo.R;

import obroro.api.ObroroManager;
import obroro.api.UserRequestTask;

import app.dispatch.CreateProfileClickListener;
import app.dispatch.TaggedCallbackHandler;

public class ProcessAnswersFragment extends ProfileQuestionFragment {

    public ProgressBar progressBar;
    public ImageView failureIcon;
    public TextView failedText;
    public Button retryButton;

    /**
     * Set true by submitAnswers; while it is true, onStop finishes the hosting activity.
     */
    public boolean finishOnStop;

    public ProcessAnswersFragment() {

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

        View view = inflater.inflate(R.layout.obroro_fragment_process_answers, container, false);
        // progress bar
        this.progressBar = (ProgressBar) view.findViewById(R.id.obroro_fragment_process_answers_progressbar);
        this.progressBar.setVisibility(View.VISIBLE);
        // failure indicator
        this.failureIcon = (ImageView) view.findViewById(R.id.obroro_fragment_process_answers_whoops);
        // failure message
        this.failedText = (TextView) view.findViewById(R.id.obroro_fragment_process_answers_failed);
        // retries the submission
        this.retryButton = (Button) view.findViewById(R.id.obroro_fragment_process_answers_retrybtn);
        // The retry button's listener gets this fragment with action code 9; submitAnswers below
        // hides the button at first.
        this.retryButton.setOnClickListener(new CreateProfileClickListener(this, 9));

        // This call must follow the findViewById calls, because submitAnswers changes the
        // visibility of all four views and would throw NullPointerException on unassigned fields.
        this.submitAnswers();

        return view;
    }

    public void submitAnswers() {

        this.finishOnStop = true;
        // Each call, including a retry, hides the failure views and shows the spinner before the
        // request starts, so a previous failure is cleared from the screen.
        this.progressBar.setVisibility(View.VISIBLE);
        this.retryButton.setVisibility(View.INVISIBLE);
        this.failedText.setVisibility(View.INVISIBLE);
        this.failureIcon.setVisibility(View.INVISIBLE);

        ObroroManager manager = ObroroManager.getInstance();
        Context context = this.getContext();
        String profileId = ObroroManager.profileId;
        String apiKey = ObroroManager.apiKey;
        TaggedCallbackHandler callback = new TaggedCallbackHandler(this, 26);
        // the request runs on its own thread with a handler bound to the main looper
        Handler handler = new Handler(Looper.getMainLooper());
        // A fresh thread is started on each call, and the outcome comes back through the callback
        // tagged 26 rather than through a return value.
        new Thread(new UserRequestTask(manager, profileId, apiKey, context, handler, callback, 1)).start();
    }

    @Override
    public void onStop() {

        super.onStop();

        if ( this.finishOnStop ) {
            // Finishing here means that leaving this screen while the flag is set ends the whole
            // activity, not just this fragment.
            this.getActivity().finish();
        }

        Log.d(this.tag, "ProcessAnswersFragment onStop");
    }
}
