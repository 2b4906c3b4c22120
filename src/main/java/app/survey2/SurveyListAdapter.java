/*
 * Feeds the fragment's survey list into a grid and binds each Survey into a SurveyView row. Old
 * views supplied by the grid are reused. A fresh click listener carrying the row's position is
 * attached on every bind, so a reused view never keeps an earlier position.
 */
package app.survey2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.adscendmedia.sdk.rest.model.Survey;
import com.adscendmedia.sdk.ui.SurveyView;
import com.dorvefen.privevo.R;

import java.util.ArrayList;

public final class SurveyListAdapter extends ArrayAdapter {

    public final SurveyListFragment fragment;

    public SurveyListAdapter(SurveyListFragment fragment, Context context, ArrayList surveys) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, surveys);
        this.fragment = fragment;
    }


    @Override
    public View getView(int position, View v, ViewGroup parent) {

        SurveyView surveyView = (SurveyView) v;

        if (surveyView == null) {
            surveyView = (SurveyView) LayoutInflater.from(getContext())
                    .inflate(R.layout.obroro_surveys_list_item, null);
        }

        Survey s = (Survey) getItem(position);


        surveyView.setModel(s);
        surveyView.d.setOnClickListener(new ClickActionListener(position, 1, this));

        return surveyView;
    }
}
