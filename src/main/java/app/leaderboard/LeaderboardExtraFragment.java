/*
 * Shows the extra-prize information screen. onCreateView inflates the layout. onViewCreated then
 * looks up its views, makes the more-info text clickable and underlined, and starts a "/getdata"
 * request for "leaderboard_extra_prize_info". The request's ServerResponseHandler is built with
 * this fragment, and every view field is assigned before the request starts.
 */
package app.leaderboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.R;

import app.api.ApiRequest;
import app.privevo.ui.ServerResponseHandler;

public class LeaderboardExtraFragment extends Fragment
{
    public static final int DEFAULT_VALUE = 0;


    @Override
    public final View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_leaderboard_extra, container, false);
    }

    @Override
    public final void onViewCreated(View view,@Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mainLayout = view.findViewById(R.id.main_layout);
        progressBar = view.findViewById(R.id.progress_bar);
        descriptionView = (TextView) view.findViewById(R.id.textdescr);
        moreInfoView = (TextView) view.findViewById(R.id.extra_prize_more_info);
        // The listener receives this fragment and the value 20, the same value given to the
        // response handler below.
        moreInfoView.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(this, 20));
        TextView moreInfo = moreInfoView;
        // underline the link text
        moreInfo.setPaintFlags(moreInfo.getPaintFlags() | 8);
        (new ApiRequest("/getdata", "data=leaderboard_extra_prize_info", 42, new ServerResponseHandler(this, 20), 0)).execute(0);
    }

    public TextView moreInfoView;
    public TextView descriptionView;
    public View progressBar;
    public View mainLayout;
    /**
     * infoText starts as an empty string, not null.
     */
    public String infoText = "";
}
