/*
 * Shows the daily leaderboard, yesterday's leaderboard or the Hall of Fame. onViewCreated caches
 * the views, wires the two info controls and calls loadLeaderboard(0). loadLeaderboard sends a
 * "/getdata" request whose response handler receives this fragment. populateLeaderboard then fills
 * the header, the optional extra-prize block and a RecyclerView of entries, and swaps the progress
 * bar for the content. A countdown timer is kept in a field so a new load or onDestroyView can
 * cancel the previous one.
 */
package app.leaderboard;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;

import app.api.ApiRequest;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.MenuCallbacks;
import app.privevo.ui.MultiModeTimer;
import app.privevo.ui.MultiTypeAdapter;
import logging.AppLog;

import java.util.ArrayList;
import java.util.Locale;

public class LeaderboardFragment extends Fragment
{
    public static final int DEFAULT_SORT = 0;
    public NestedScrollView scrollView;
    public View progressBar;
    public TextView hourView;
    public TextView minuteView;
    public TextView secondView;
    public View extraPrizeLayout;
    public TextView extraPrizeAmountView;
    public TextView extraPrizeInfoView;
    /**
     * Null until a type 0 load reports a positive time to the next draw. onDestroyView clears it
     * again.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * userRank and leaderboardType keep the values from the last populateLeaderboard call that ran
     * while the fragment was visible.
     */
    public int userRank = 0;
    public int leaderboardType = 0;
    public ColorMatrixColorFilter grayscaleFilter = null;

    public final void loadLeaderboard(int type)
    {
        // The extra parameter stays empty for type 0 or any unknown type. Type 1 sends
        // "data=leaderboard&extra=old" and type 2 sends "data=leaderboard&extra=HoF".
        String data = "data=leaderboard&extra=";
        if(type == 1)
        {
            data += "old";
        }
        else if(type == 2)
        {
            data += "HoF";
        }
        // 0x2a is 42, the same value LeaderboardExtraFragment passes for its own request. The
        // result goes to an AlertDialogBuilder built with this fragment and 24.
        new ApiRequest("/getdata", data, 0x2a, new AlertDialogBuilder(this, 24), 0).execute(0);
    }

    /**
     * When type is 0, entries must be non-empty and resetInfo non-null, because both are read
     * there without checks. extraPrize may be null, which hides the extra-prize block.
     */
    public final void populateLeaderboard(ArrayList<LeaderboardEntry> entries, int userRank, long drawnToday, long nextDrawInSeconds, String resetInfo, int type, LogTag extraPrize)
    {
        // Skips all work when the fragment is not visible, for example when a response arrives
        // after the user left the screen, because getView() and the cached views may then be
        // unusable.
        if(!isVisible())
        {
            return;
        }
        this.userRank = userRank;
        this.leaderboardType = type;
        RecyclerView rvLeaderboard = getView().findViewById(R.id.recyclerView);
        // The LogTag fields are read directly, not through getPrimaryText and getSecondaryText, so
        // its mode does not swap the two texts here.
        if(extraPrize != null)
        {
            extraPrizeLayout.setVisibility(View.VISIBLE);
            extraPrizeAmountView.setText(extraPrize.primaryText);
            extraPrizeInfoView.setText(extraPrize.secondaryText);
        }
        else
        {
            extraPrizeLayout.setVisibility(View.GONE);
        }
        if(type == 0)
        {
            // An empty resetInfo leaves header_info in whatever state it already had.
            if(!resetInfo.isEmpty())
            {
                getView().findViewById(R.id.header_info).setVisibility(View.VISIBLE);
                ((TextView)getView().findViewById(R.id.textView_header_info)).setText(resetInfo);
            }
            // A zero or negative time starts no timer. Otherwise any earlier timer is cancelled
            // first, so at most one timer started here runs at a time.
            if(nextDrawInSeconds > 0L)
            {
                if(countDownTimer != null)
                {
                    countDownTimer.cancel();
                }
                // Seconds become milliseconds for the timer. For example, 3725 seconds gives
                // 3725000 ms, ticking every 1000 ms.
                countDownTimer = new MultiModeTimer(this, nextDrawInSeconds * 1000, 1000L, 5).start();
            }
            final double million = 1000000;
            final double thousand = 1000;
            String doodle;
            // For type 0, entries needs at least one row. The first row's prize is shown with
            // about three significant digits: 123456789 gives 123M, 12345678 gives 12.3M, 1234567
            // gives 1.23M, 123456 gives 123K, 12345 gives 12.3K and 1234 gives 1.23K. A band starts
            // where rounding reaches it, e.g. 999999 gives 1.00M.
            if(entries.get(0).prizeAmount >= 99950000)
            {
                doodle = String.format(Locale.US, "%.0fM nautri", Double.valueOf((double)entries.get(0).prizeAmount / million));
            }
            else if(entries.get(0).prizeAmount >= 9995000)
            {
                doodle = String.format(Locale.US, "%.1fM nautri", Double.valueOf((double)entries.get(0).prizeAmount / million));
            }
            else if(entries.get(0).prizeAmount >= 999500)
            {
                doodle = String.format(Locale.US, "%.2fM nautri", Double.valueOf((double)entries.get(0).prizeAmount / million));
            }
            else if(entries.get(0).prizeAmount >= 99950)
            {
                doodle = String.format(Locale.US, "%.0fK nautri", Double.valueOf((double)entries.get(0).prizeAmount / thousand));
            }
            else if(entries.get(0).prizeAmount >= 9995)
            {
                doodle = String.format(Locale.US, "%.1fK nautri", Double.valueOf((double)entries.get(0).prizeAmount / thousand));
            }
            else if(entries.get(0).prizeAmount >= 1000)
            {
                doodle = String.format(Locale.US, "%.2fK nautri", Double.valueOf((double)entries.get(0).prizeAmount / thousand));
            }
            else
            {
                // Below 1000 the whole number is printed, so 999 gives "999 nautri".
                doodle = String.format(Locale.US, "%d nautri", entries.get(0).prizeAmount);
            }
            ((TextView)getView().findViewById(R.id.text_leaderboard1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
            ((TextView)getView().findViewById(R.id.text_leaderboard_prize)).setText(doodle);
            // A positive amount earned today shows the user's rank. Zero or less shows "-".
            if(drawnToday > 0)
            {
                ((TextView)getView().findViewById(R.id.textview_rank)).setText(String.valueOf(userRank));
            }
            else
            {
                ((TextView)getView().findViewById(R.id.textview_rank)).setText("-");
            }
            ((TextView)getView().findViewById(R.id.text_earned_today)).setText(String.format(Locale.US, "%s nautri", AppLog.format("#,###", drawnToday)));
        }
        else if(type == 1)
        {
            ((TextView)getView().findViewById(R.id.text_leaderboard1)).setText("Yesterday's Leaderboard");
            ((TextView)getView().findViewById(R.id.text_leaderboard1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
            // Types 1 and 2 hide the daily-only parts: the reset notice, the prize, the user's
            // rank row, the countdown and the info control.
            getView().findViewById(R.id.header_info).setVisibility(View.GONE);
            getView().findViewById(R.id.text_leaderboard_prize).setVisibility(View.GONE);
            getView().findViewById(R.id.item_user_rank_info).setVisibility(View.GONE);
            getView().findViewById(R.id.item_ends_in).setVisibility(View.GONE);
            getView().findViewById(R.id.leaderboard_info).setVisibility(View.GONE);
        }
        else if(type == 2)
        {
            ((TextView)getView().findViewById(R.id.text_leaderboard1)).setText("Hall of Fame");
            ((TextView)getView().findViewById(R.id.text_leaderboard1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0F);
            // Hides the same parts as type 1. Hall of Fame also uses a larger 26sp title and
            // relabels the reward column "Date".
            getView().findViewById(R.id.header_info).setVisibility(View.GONE);
            getView().findViewById(R.id.text_leaderboard_prize).setVisibility(View.GONE);
            getView().findViewById(R.id.item_user_rank_info).setVisibility(View.GONE);
            getView().findViewById(R.id.item_ends_in).setVisibility(View.GONE);
            getView().findViewById(R.id.leaderboard_info).setVisibility(View.GONE);
            ((TextView)getView().findViewById(R.id.textview_reward)).setText("Date");
        }
        // Each call attaches a fresh layout manager and adapter, replacing whatever list an
        // earlier load showed.
        rvLeaderboard.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        rvLeaderboard.setAdapter(new MultiTypeAdapter(this, entries, 11));
        // The progress bar is hidden and the scroll view shown only after the list is attached.
        this.progressBar.setVisibility(View.GONE);
        this.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The menu provider is tied to the view lifecycle. It is active only while the fragment is
        // resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(new MenuCallbacks(this, 3), getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        return inflater.inflate(R.layout.fragment_leaderboard, container, false);
    }

    @Override
    public final void onDestroyView()
    {
        // Cancelling here stops a running countdown from ticking after the views are gone. Nulling
        // the field lets the next load start without a stale timer.
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.layout_main);
        progressBar = view.findViewById(R.id.progress_bar);
        hourView = view.findViewById(R.id.textview_hour);
        minuteView = view.findViewById(R.id.textview_minute);
        secondView = view.findViewById(R.id.textview_second);
        extraPrizeLayout = view.findViewById(R.id.layout_extra_prize);
        extraPrizeAmountView = view.findViewById(R.id.extra_prize_amount);
        extraPrizeInfoView = view.findViewById(R.id.extra_prize_info);
        // Type 0 opens the extra-prize screen. Type 1 shows the rules dialog through
        // InfoClickListener's default branch.
        view.findViewById(R.id.leaderboard_info_extra).setOnClickListener(new InfoClickListener(this, 0));
        view.findViewById(R.id.leaderboard_info).setOnClickListener(new InfoClickListener(this, 1));
        // A saturation of 0 maps every color to gray. The filter is built once here and kept in
        // grayscaleFilter.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0F);
        grayscaleFilter = new ColorMatrixColorFilter(matrix);
        // The first load starts only after every cached view is assigned, because
        // populateLeaderboard writes to them.
        loadLeaderboard(0);
    }
}
