/*
 * Fragment that shows the user's level, XP progress and a list of LevelEntry rows. onViewCreated
 * caches the views and sets the text colors, then starts an ApiRequest whose ServerResponseHandler
 * holds this fragment. showLevelInfo fills in the labels, both progress widgets and the list, then
 * swaps the spinner for the content. showLevelInfo depends on the cached fields, so it must run
 * only after onViewCreated.
 */
package ui.levels;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.dorvefen.privevo.ProgressBarTextView;
import com.dorvefen.privevo.R;

import app.api.ApiRequest;

import app.privevo.ui.ActionClickListener2;
import app.privevo.ui.MultiTypeAdapter;
import app.privevo.ui.ServerResponseHandler;

import app.ui.color.ColorCompat;

import java.util.ArrayList;
import java.util.Locale;

public class LevelInfoFragment extends Fragment
{
	public static final int NO_LEVEL = 0;
	/**
	 * Stays NO_LEVEL until showLevelInfo stores the level it was given.
	 */
	public int currentLevel = NO_LEVEL;

	public NestedScrollView mainLayout;
	public ProgressBar progressBar, levelProgressBar;
	public ProgressBarTextView levelBarText;

	public final void showLevelInfo(ArrayList<LevelEntry> levels, int currentLevel, int xp, int xpGained, int xpRemaining)
	{
		// Skips the update when the fragment is not visible, so the getView() calls below never
		// run against a missing view.
		if (!isVisible()) return;

		this.currentLevel = currentLevel;
		((TextView)getView().findViewById(R.id.text_curr_lvl)).setText(String.format(Locale.US, "LEVEL %d", currentLevel));
		// Zero remaining XP is treated as the final level: the next-level labels are hidden and
		// both bars show 100.
		if (xpRemaining == 0)
		{
			getView().findViewById(R.id.text_next_lvl).setVisibility(View.GONE);
			getView().findViewById(R.id.text_exp_needed).setVisibility(View.GONE);
		}
		else
		{
			((TextView)getView().findViewById(R.id.text_next_lvl)).setText(String.format(Locale.US, "LEVEL %d", currentLevel + 1));
			((TextView)getView().findViewById(R.id.text_exp_needed)).setText(String.format(Locale.US, "%d XP to", xpRemaining));
		}

		((TextView)getView().findViewById(R.id.text_exp)).setText(String.format(Locale.US, "%d XP", xp));
		getView().findViewById(R.id.lvl_info).setOnClickListener(new ActionClickListener2(currentLevel, 4, this));
		// Percent equals gained / (remaining + gained). For example, 30 gained and 70 remaining
		// gives 30 / 100 * 100 = 30. The double cast keeps the division from truncating to 0, and
		// Math.min caps the value at 100.
		levelProgressBar.setProgress(xpRemaining != 0 ? Math.min((int)(xpGained / (double)(xpRemaining + xpGained) * 100), 100) : 100);
		// Uses the same formula as the bar above, so the text overlay and the bar always agree.
		levelBarText.setProgress(xpRemaining != 0 ? Math.min((int)(xpGained / (double)(xpRemaining + xpGained) * 100), 100) : 100);

		RecyclerView levelsView = getView().findViewById(R.id.recyclerView);
		DividerItemDecoration divider = new DividerItemDecoration(levelsView.getContext());
		// Both gradient stops use the same color, which gives a solid fill. The 1x1 size makes the
		// divider one pixel thick.
		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{ColorCompat.getColor(getResources(), R.color.bluewhite, null), ColorCompat.getColor(getResources(), R.color.bluewhite, null)});
		gradientDrawable.setSize(1, 1);
		divider.a = gradientDrawable;
		getActivity();
		levelsView.setLayoutManager(new LinearLayoutManager(1)); // vertical orientation
		levelsView.i(divider);

		// A new adapter is built on every call and replaces any earlier list contents.
		levelsView.setAdapter(new MultiTypeAdapter(this, levels, 12));

		// The loading spinner is hidden only once everything above is bound, so the content never
		// appears half-filled.
		progressBar.setVisibility(View.GONE);
		mainLayout.setVisibility(View.VISIBLE);
		return;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
	{
		return inflater.inflate(R.layout.l_lvlinfo, group, false);
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		return;
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		return;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// These views are cached here because showLevelInfo reads them later without looking them
		// up again.
		mainLayout = (NestedScrollView)view.findViewById(R.id.layout_main);
		progressBar = (ProgressBar)view.findViewById(R.id.progressBar0);
		levelProgressBar = (ProgressBar)view.findViewById(R.id.lvl_progress);
		levelBarText = (ProgressBarTextView)view.findViewById(R.id.lvl_text);
		levelBarText.filledTextColor = ColorCompat.getColor(getResources(), R.color.colorPrimary, null);
		levelBarText.emptyTextColor = ColorCompat.getColor(getResources(), R.color.bluewhite, null);

		// The request starts each time the view is created. Its handler receives this fragment,
		// not the view.
		new ApiRequest("/getdata", "data=claimlvlsinfo", 42, new ServerResponseHandler(this, 21), 0).execute(0);
		return;
	}
}
