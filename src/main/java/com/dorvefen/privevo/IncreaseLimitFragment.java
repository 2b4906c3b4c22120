/*
 * Shows a daily withdrawal limit screen: the current and next level limits and one task card whose
 * content depends on the task ID in the fragment arguments. onCreateView inflates the layout,
 * resolves every required view, including the children of the task card, and stores them in the
 * binding field. If a view is absent it throws a NullPointerException that names the first absent
 * ID. onViewCreated then reads the arguments and fills that binding, so it relies on onCreateView
 * having run first, as the Fragment lifecycle ensures. Limits are shortened for display by
 * formatLimit.
 */
package com.dorvefen.privevo;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.media.TaskButtonBinding;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import model.OfferItemClickListener;
import app.privevo.ui.LimitClickListener;

import com.applovin.impl.adview.activity.b.SharedClickListener;
import com.bumptech.glide.d_2;

import java.util.Locale;

public class IncreaseLimitFragment extends Fragment {

    /**
     * Holds every view resolved in onCreateView; it is null until that method succeeds and is read
     * by onViewCreated.
     */
    public OfferItemClickListener binding;

    /**
     * Shortens a limit to whole millions or thousands with a suffix, truncating rather than
     * rounding: 2500000 gives "2M", 15900 gives "15K" and 999 gives "999". Negative values fall to
     * the last branch and print unchanged.
     */
    public static String formatLimit(long value) {

        String str;
        if ( value >= 1000000 ) {
            str = String.format(Locale.US,"%dM", value/1000000);
        } else if ( value >= 1000 ) {
            // The cast applies to value before the division; values reaching this branch are below
            // one million, so they fit in an int.
            str = String.format(Locale.US,"%dK", (int)value/1000);
        } else {
            str = String.format(Locale.US,"%d", value);
        }
        return str;

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_withdraw_coins_increase, container, false);

        // Binds the layout's views; the first missing one is reported by its resource name
        int missingId = R.id.header_select_coin;
        // missingId is updated before each step so that, whenever a result is null, the final
        // throw names the view that was being resolved.
        LinearLayout headerSelectCoin = (LinearLayout) d_2.p(R.id.header_select_coin, root);
        if (headerSelectCoin != null) {
            missingId = R.id.main_layout;
            ConstraintLayout mainLayout = (ConstraintLayout) d_2.p(R.id.main_layout, root);
            if (mainLayout != null) {
                missingId = R.id.nestedScrollView;
                NestedScrollView nestedScrollView = (NestedScrollView) d_2.p(R.id.nestedScrollView, root);
                if (nestedScrollView != null) {
                    // The inflated root is itself the top ConstraintLayout; it is passed to the
                    // binding in two positions.
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    missingId = R.id.task_button;
                    View taskButton = d_2.p(R.id.task_button, root);
                    // This labeled block separates two failure paths. A missing child of the task
                    // card throws inside it with missingChildId. A missing task card, or a missing
                    // root view after the card, leaves the block and reaches the outer throw with
                    // missingId.
                    bindTaskButton: {
                        if (taskButton != null) {
                            // Children of the task card are resolved against taskButton, not root,
                            // and tracked in their own ID variable.
                            int missingChildId = R.id.button;
                            Button button = (Button) d_2.p(R.id.button, taskButton);
                            if (button != null) {
                                missingChildId = R.id.imageview_logo;
                                ImageView imageviewLogo = (ImageView) d_2.p(R.id.imageview_logo, taskButton);
                                if (imageviewLogo != null) {
                                    missingChildId = R.id.layout_title;
                                    LinearLayout layoutTitle = (LinearLayout) d_2.p(R.id.layout_title, taskButton);
                                    if (layoutTitle != null) {
                                        missingChildId = R.id.linearLayout_description;
                                        LinearLayout layoutDescription = (LinearLayout) d_2.p(R.id.linearLayout_description, taskButton);
                                        if (layoutDescription != null) {
                                            missingChildId = R.id.textView32;
                                            TextView textDescription = (TextView) d_2.p(R.id.textView32, taskButton);
                                            if (textDescription != null) {
                                                missingChildId = R.id.textView32_why;
                                                TextView textWhy = (TextView) d_2.p(R.id.textView32_why, taskButton);
                                                if (textWhy != null) {
                                                    missingChildId = R.id.textview_title;
                                                    TextView textTitle = (TextView) d_2.p(R.id.textview_title, taskButton);
                                                    if (textTitle != null) {
                                                        // The task card's own views are grouped into a
                                                        // separate binding before the remaining root views
                                                        // are resolved.
                                                        TaskButtonBinding taskBinding = new TaskButtonBinding((ConstraintLayout) taskButton, button, imageviewLogo,
                                                                layoutTitle, layoutDescription, textDescription, textWhy, textTitle);
                                                        missingId = R.id.text_curr_limit;
                                                        TextView textCurrLimit = (TextView) d_2.p(R.id.text_curr_limit, root);
                                                        if (textCurrLimit != null) {
                                                            missingId = R.id.text_curr_limit_label;
                                                            TextView textCurrLimitLabel = (TextView) d_2.p(R.id.text_curr_limit_label, root);
                                                            if (textCurrLimitLabel != null) {
                                                                missingId = R.id.text_next_limit;
                                                                TextView textNextLimit = (TextView) d_2.p(R.id.text_next_limit, root);
                                                                if (textNextLimit != null) {
                                                                    missingId = R.id.text_next_limit_label;
                                                                    TextView textNextLimitLabel = (TextView) d_2.p(R.id.text_next_limit_label, root);
                                                                    if (textNextLimitLabel != null) {
                                                                        // Reached only when every view was found; the
                                                                        // binding is stored and the root returned, so
                                                                        // neither throw runs.
                                                                        binding = new OfferItemClickListener(rootLayout, headerSelectCoin, mainLayout,
                                                                                nestedScrollView, rootLayout, taskBinding, textCurrLimit,
                                                                                textCurrLimitLabel, textNextLimit, textNextLimitLabel);
                                                                        return rootLayout;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Here the task card bound fully but a later root
                                                        // view is null. For example, if text_next_limit is
                                                        // absent, missingId already holds that ID, and
                                                        // breaking out skips the child-ID throw so the outer
                                                        // throw names it.
                                                        break bindTaskButton;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The name is resolved through the task card's resources, so a missing
                            // textview_title, for instance, appears in the message by its full
                            // resource name.
                            String resourceName = taskButton.getResources().getResourceName(missingChildId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                    }
                }
            }
        }
        // Reached when a root-level view, including the task card itself, was not found.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the screen keeps the layout's default texts and no task card handling
        // is set up.
        Bundle data = this.getArguments();

        if (data != null) {

            // task_id defaults to 0, which matches no case below and leaves the card's title and
            // description empty; the other values also read as 0 when absent.
            int task_id = data.getInt("task_id", 0);
            long wl = data.getLong("wl");
            long nwl = data.getLong("nwl");
            int ll = data.getInt("ll");

            // The next level label is derived as ll plus one: with ll = 2 the labels read L2 and
            // L3.
            binding.textCurrLimitLabel.setText( String.format(Locale.US,"Your current daily withdrawal limit (L%d)", ll) );
            binding.textCurrLimit.setText(formatLimit(wl));
            binding.textNextLimitLabel.setText( String.format(Locale.US,"Next lvl limit (L%d)", ll+1) );
            binding.textNextLimit.setText( formatLimit(nwl) );

            // The task card views are found again by ID from the card's root rather than read from
            // the binding fields.
            ConstraintLayout layoutContainer = ((TaskButtonBinding) binding.taskBinding).root;
            Button buttonAction = layoutContainer.findViewById(R.id.button);
            ImageView imageviewLogo = layoutContainer.findViewById(R.id.imageview_logo);
            LinearLayout linearLayoutDescription = layoutContainer.findViewById(R.id.linearLayout_description);
            // The description starts out expanded.
            linearLayoutDescription.setVisibility(View.VISIBLE);

            // A zero-duration animation sets the logo's rotation to 270 degrees immediately, with
            // no visible motion.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                imageviewLogo,
                "rotation",
                0f, 270f);
            objectAnimator.setDuration(0);
            objectAnimator.start();

            // Tapping the title row runs a SharedClickListener that receives this fragment, the
            // description layout and the logo, with the value 2.
            View.OnClickListener clickListener = new SharedClickListener(IncreaseLimitFragment.this,linearLayoutDescription,imageviewLogo, 2);
            View layoutTitle = layoutContainer.findViewById(R.id.layout_title);
            layoutTitle.setOnClickListener(clickListener);

            String title = "";
            String desc = "";

            // Only task IDs 1 and 6 configure the action button; for any other ID it keeps the
            // visibility set in the layout.
            switch (task_id) {

                case 1:

                    title = "Register email address";
                    desc = getResources().getString(R.string.tutorial_task1_desc);
                    buttonAction.setVisibility(View.VISIBLE);
                    buttonAction.setText("GO TO SETTINGS");
                    // LimitClickListener gets this fragment and a value that differs per control:
                    // 0 here, 1 for the reason text and 2 for the task 6 button.
                    buttonAction.setOnClickListener(new LimitClickListener(IncreaseLimitFragment.this,0));

                    break;

                case 6:

                    title = "Verify your account";
                    desc = getResources().getString(R.string.tutorial_task6_desc);
                    TextView textView32_why_reason = layoutContainer.findViewById(R.id.textView32_why);
                    textView32_why_reason.setVisibility(View.VISIBLE);
                    // The underline is applied to the text already in the view and spans its full
                    // length.
                    SpannableString spannableString = new SpannableString(textView32_why_reason.getText());
                    spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView32_why_reason.setText(spannableString);
                    textView32_why_reason.setOnClickListener(new LimitClickListener(IncreaseLimitFragment.this,1));

                    // The task 6 button keeps the label from the layout, since no text is set
                    // here.
                    buttonAction.setVisibility(View.VISIBLE);
                    buttonAction.setOnClickListener(new LimitClickListener(IncreaseLimitFragment.this,2));

                default:

            }

            // Title and description are applied after the switch for every task ID, so an unlisted
            // ID sets both to empty strings.
            TextView textViewTitle = layoutContainer.findViewById(R.id.textview_title);
            textViewTitle.setText(title);

            TextView textViewDesc = layoutContainer.findViewById(R.id.textView32);
            textViewDesc.setText(desc);

        }

    }

    public static final int initialValue = 0;

}
