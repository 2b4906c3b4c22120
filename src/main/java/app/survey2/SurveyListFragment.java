/*
 * Loads and shows a grid of surveys. onCreateView finds the status views, creates an empty list
 * and adapter, and starts AdIdTask, whose result leads to fetchSurveys. fetchSurveys shows the
 * progress bar and sends the request with a TaggedCallbackHandler, and the retry button repeats
 * it. advertisingId, adIdStatus and optionalParams are shared by the fragment, AdIdTask and
 * fetchSurveys, and onDetach cancels the task.
 */
package app.survey2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.R;
import com.bumptech.glide.d_2;

import app.callbacks.MultiCallback;
import app.dispatch.TaggedCallbackHandler;
import obroro.api.ObroroManager;
import obroro.ui.handlers.SurveyListInteractionListener;
import com.google.gson.Gson;
import app.resources.ResourceUtils;

import java.util.ArrayList;
import java.util.Hashtable;

public class SurveyListFragment extends Fragment {

    public final String tag = d_2.M(getClass().getSimpleName());

    public ArrayList surveys;

    /**
     * Extra request parameters. onCreate replaces them with the JSON object from the
     * "request_optional_params" argument when that argument is present.
     */
    public Hashtable optionalParams = new Hashtable();

    public String advertisingId;
    public String adIdStatus;
    public boolean isLoading;

    public SurveyListInteractionListener interactionListener;

    public SurveyListAdapter adapter;
    public TextView notAvailableText, failedText;
    public ImageView whoopsImage;
    public ProgressBar progressBar;
    public Button retryButton;
    public AdIdTask adIdTask;

    /**
     * Static so AdIdTask and the retry listener can call it with the fragment. advertisingId must
     * be non-null, and AdIdTask stores an empty string rather than null when lookup fails. The
     * views from onCreateView must also exist.
     */
    public static void fetchSurveys(SurveyListFragment fragment) {
        fragment.isLoading = true;
        Hashtable<String, String> optionalParams = new Hashtable<>();
        // An empty ID leaves out the "device" key. The argument parameters are copied in
        // afterwards, so a "device" entry among them replaces the looked-up ID.
        if (fragment.advertisingId.length() > 0) {
            optionalParams.put("device", fragment.advertisingId);
        }

        // check for any optional parameters
        optionalParams.putAll(fragment.optionalParams);

        // The progress bar is shown and every failure view hidden before the request, so a retry
        // starts from the loading state.
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.retryButton.setVisibility(View.GONE);
        fragment.failedText.setVisibility(View.GONE);
        fragment.whoopsImage.setVisibility(View.GONE);

        ObroroManager.getInstance().fetchSurveys(fragment.getContext(), ObroroManager.profileId, ObroroManager.apiKey, ObroroManager.adId, optionalParams, new TaggedCallbackHandler(fragment, 27));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity has to implement SurveyListInteractionListener; any other host fails
        // at attach with a RuntimeException.
        if (context instanceof SurveyListInteractionListener) {
            interactionListener = (SurveyListInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SurveyListInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        interactionListener = null;
        // Cancelling the ID task stops it from going on to fetch surveys for a fragment that has
        // left its activity.
        if (adIdTask != null) {
            adIdTask.cancel(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String optionalParamsString = getArguments().getString("request_optional_params");

            if (optionalParamsString != null) {
                // Gson maps the JSON object into the Hashtable. Numeric values come back as
                // Double.
                optionalParams = new Gson().fromJson(optionalParamsString, Hashtable.class);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.obroro_fragment_survey_list, container, false);

        GridView surveyListView = (GridView) view.findViewById(R.id.obroro_fragment_survey_list_collectionview);

        notAvailableText = (TextView) view.findViewById(R.id.obroro_fragment_survey_list_not_available);
        progressBar = (ProgressBar) view.findViewById(R.id.obroro_fragment_survey_list_progressbar);
        retryButton = (Button) view.findViewById(R.id.obroro_fragment_survey_list_retrybtn);
        failedText = (TextView) view.findViewById(R.id.obroro_fragment_survey_list_failed);
        whoopsImage = (ImageView) view.findViewById(R.id.obroro_fragment_survey_list_whoops);

        ViewGroup logoRoot = (ViewGroup) view.findViewById(R.id.obroro_logo_root);
        logoRoot.setOnClickListener(new SurveyListClickListener(this, 0));

        surveys = new ArrayList<>();
        adapter = new SurveyListAdapter(this, getContext(), surveys);
        surveyListView.setAdapter(adapter);

        // The task starts only after the status views are found, because its completion calls
        // fetchSurveys, which touches them.
        adIdTask = new AdIdTask(this);
        adIdTask.execute();

        retryButton.setOnClickListener(new SurveyListClickListener(this, 1));

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 triggers a resource refresh for the current profile and user through
        // ResourceUtils.fetch. Other request codes are ignored.
        if (requestCode == 1) {
            MultiCallback multiCallback = new MultiCallback(this, 21);
            ResourceUtils.fetch(getContext(), ObroroManager.profileId, ObroroManager.userId, ObroroManager.adId, multiCallback);
        }
    }
}
