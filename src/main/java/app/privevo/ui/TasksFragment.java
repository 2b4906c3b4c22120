/*
 * Shows one page of tasks, either current or completed, as a vertical stack of animated cards.
 * onViewCreated reads the "type" argument, shows the loading layout and starts a "/gettasks"
 * request handled by an AlertDialogBuilder in mode 11. updateEmptyState then chooses between the
 * cards and the "nothing" text, based on the tasks list. addTaskCard builds one card per task with
 * its progress bar, reward, completion date and claim or check button. It then hands the card to a
 * UiUpdateTask once the slide-in ends.
 */
package app.privevo.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ApiRequest;
import com.dorvefen.privevo.R;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TasksFragment extends Fragment {

    public static final int DEFAULT_TYPE = 0;
    /**
     * Never assigned in this class; null and empty are both treated as having no tasks.
     */
    public List tasks = null;
    public ScrollView taskScroll;
    public LinearLayout emailLayout;
    public LinearLayout loadingLayout;

    public TasksFragment() {
        new Handler(Looper.getMainLooper());
    }

    public final void addTaskCard(RewardItem2 task, int index) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds dp to the nearest pixel; at density 2.0 the sides get 40 px, the top
        // 32 px and the bottom 0.
        int sideMargin = (int) ((density * 20.0f) + 0.5f);
        int topMargin = (int) ((16.0f * density) + 0.5f);
        layoutParams.setMargins(sideMargin, topMargin, sideMargin, (int) ((density * 0.0f) + 0.5f));
        View card = getLayoutInflater().inflate(R.layout.task_button4, this.emailLayout, false);
        double price = task.price;
        long cost = task.cost;
        // Double division gives a percentage, e.g. price 2.5 of cost 10 gives 25. With cost 0 the
        // result is Infinity, cast to Integer.MAX_VALUE, or NaN for price 0, cast to 0.
        int progress = (int) ((price * 100.0d) / cost);
        // Small non-zero progress is raised to stay visible.
        if (progress < 7 && progress > 0) {
            progress = 7;
        }
        View progressLayout = card.findViewById(R.id.progressbar);
        ProgressBar progressBar = (ProgressBar) progressLayout.findViewById(R.id.PROGRESS_BAR);
        TextView progressText = (TextView) progressLayout.findViewById(com.appsflyer.R.id.text);
        progressBar.setProgress(progress);
        Locale locale = Locale.US;
        // The inner format builds the pattern from priority, so priority 2 gives "%.2f/%d", and
        // price 2.5 with cost 10 shows "2.50/10".
        progressText.setText(String.format(locale, String.format(locale, "%%.%df/%%d", Integer.valueOf(task.priority)), Double.valueOf(task.price), Long.valueOf(cost)));
        if (task.time > 0) {
            TextView dateText = (TextView) card.findViewById(R.id.date_completed);
            // time is taken as seconds and scaled to milliseconds; zero or negative values leave
            // the date view untouched.
            dateText.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm", locale).format(new Date(task.time * 1000)));
            dateText.setVisibility(View.VISIBLE);
        }
        Button button = (Button) card.findViewById(R.id.button_claim);
        ClaimTaskClickListener claimTaskClickListener = new ClaimTaskClickListener(this, button, task, card, index);
        ActionClickListener actionClickListener = new ActionClickListener(this, button, task, claimTaskClickListener, 1);
        // A claimable task gets the claim action; otherwise a claimBonus task gets a "CHECK"
        // button; if neither is set, the button keeps its layout state.
        if (task.claimable) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(claimTaskClickListener);
        } else if (task.claimBonus) {
            button.setVisibility(View.VISIBLE);
            button.setText("CHECK");
            button.setOnClickListener(actionClickListener);
        }
        ((TextView) Utils.formatIntoAndFind(locale, "Completed by %d users", new Object[]{task.useCount}, (TextView) card.findViewById(R.id.count), card, R.id.desc)).setText(task.description);
        int rewardType = task.rewardType;
        // Types 0 and 1 show the reference as text ("+ref" or "+ref boost") plus an XP line, type
        // 2 swaps both for an image, and any other type leaves the reward views untouched.
        if (rewardType == 0) {
            TextView rewardText = (TextView) card.findViewById(R.id.reward);
            ((TextView) Utils.formatIntoAndFind(locale, "+%s", new Object[]{task.reference}, rewardText, card, R.id.xp_reward)).setText(String.format(locale, "+%d XP", Integer.valueOf(task.xp)));
        } else if (rewardType == 1) {
            TextView boostText = (TextView) card.findViewById(R.id.reward);
            ((TextView) Utils.formatIntoAndFind(locale, "+%s boost", new Object[]{task.reference}, boostText, card, R.id.xp_reward)).setText(String.format(locale, "+%d XP", Integer.valueOf(task.xp)));
        } else if (rewardType == 2) {
            card.findViewById(R.id.reward).setVisibility(View.GONE);
            card.findViewById(R.id.xp_reward).setVisibility(View.GONE);
            ImageView imageView = (ImageView) card.findViewById(R.id.reward_image);
            imageView.setVisibility(View.VISIBLE);
            // References starting with "d" name a bundled resource, others are loaded remotely.
            if (task.reference.startsWith("d")) {
                Context context = imageView.getContext();
                // With a null type, getIdentifier needs the type inside the name itself, and a
                // name with no matching resource returns 0.
                imageView.setImageResource(context.getResources().getIdentifier(task.reference, null, context.getPackageName()));
            } else {
                Glide.with(this).load(task.reference).into(imageView);
            }
        }
        card.findViewById(R.id.cl).setOnClickListener(new ClickHandler(9, this, task));
        Animation animation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.slide_in_left);
        animation.setDuration(500);
        card.startAnimation(animation);
        // new Handler() binds to the calling thread's looper, and the delay equals the 500 ms
        // animation, so the UiUpdateTask runs after the slide-in ends.
        new Handler().postDelayed(new UiUpdateTask(this, card, index, layoutParams, 1), animation.getDuration());
    }

    /**
     * Calls getView(), so it must run while the view exists and after onViewCreated has set the
     * layouts.
     */
    public final void updateEmptyState() {
        this.loadingLayout.setVisibility(View.GONE);
        List list = this.tasks;
        if (list != null && !list.isEmpty()) {
            getView().findViewById(R.id.textView_nothing).setVisibility(View.GONE);
            this.emailLayout.setVisibility(View.VISIBLE);
            this.taskScroll.setVisibility(View.VISIBLE);
            return;
        }
        getView().findViewById(R.id.textView_nothing).setVisibility(View.VISIBLE);
        this.emailLayout.setVisibility(View.GONE);
        this.taskScroll.setVisibility(View.GONE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_tasks, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("behavior", "").equals("blinktask");
        }
        this.taskScroll = (ScrollView) getView().findViewById(R.id.scroll_view);
        this.emailLayout = (LinearLayout) getView().findViewById(R.id.layout_enter_email);
        this.loadingLayout = (LinearLayout) getView().findViewById(R.id.layout_00);
        getActivity();
        new LinearLayoutManager(1);
        Bundle args = getArguments();
        // getArguments() must be non-null here; TwoPageAdapter sets "type" to the page position.
        int type = args.getInt("type");
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.taskScroll.setVisibility(View.GONE);
        this.emailLayout.setVisibility(View.GONE);
        // Type 0 asks for the actual tasks; every other value asks for the completed ones.
        new ApiRequest("/gettasks", type == 0 ? "type=actual" : "type=completed", 45, new AlertDialogBuilder(this, 11), 0).execute(0);
    }
}
