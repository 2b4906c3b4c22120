// Stand-in for the Alerter banner library (renamed into app.compat).
package app.compat;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A banner that drops in at the top of an activity with a title and a text, stays for its
 * duration and then goes away. Options: tap to dismiss, vibrate, a progress bar running down the
 * duration, an icon, a compact or raised look, a slide-in.
 */
public final class SnackbarBuilder {
    private final Activity activity;
    private String title = "";
    private CharSequence text = "";
    private long duration = 3000L;
    private int colorRes;
    private boolean dismissible, vibrate, progress, icon = true, compact, raised, animated;

    private SnackbarBuilder(Activity activity) {
        this.activity = activity;
    }

    public static SnackbarBuilder create(Activity activity) {
        return new SnackbarBuilder(activity);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setMessage(CharSequence text) {
        this.text = text;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setBackgroundColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public void setBackgroundColor(int colorRes) {
        this.colorRes = colorRes;
    }

    public void setColor(int colorRes) {
        this.colorRes = colorRes;
    }

    /** A tap (or swipe) on the banner dismisses it; the other names below do the same. */
    public void enableSwipeToDismiss() {
        dismissible = true;
    }

    public void setDismissible() {
        dismissible = true;
    }

    public void setClickable() {
        dismissible = true;
    }

    public void applyStyle() {
        dismissible = true;
    }

    public void clearActions() {
        dismissible = true;
    }

    public void enableVibration() {
        vibrate = true;
    }

    public void enableProgress() {
        progress = true;
    }

    public void enableIcon() {
        icon = true;
    }

    public void hideIcon() {
        icon = false;
    }

    public void setCompact() {
        compact = true;
    }

    public void applyLayout() {
        compact = true;
    }

    public void setShadow() {
        raised = true;
    }

    public void setAnimated() {
        animated = true;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        float dp = activity.getResources().getDisplayMetrics().density;
        int pad = (int) ((compact ? 8 : 16) * dp);
        LinearLayout banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setPadding(pad, pad + (int) (24 * dp), pad, pad);
        if (colorRes != 0) banner.setBackgroundColor(activity.getResources().getColor(colorRes, null));
        if (raised) banner.setElevation(8 * dp);
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        if (icon) {
            ImageView iconView = new ImageView(activity);
            iconView.setImageResource(android.R.drawable.ic_dialog_info);
            row.addView(iconView, new LinearLayout.LayoutParams((int) (32 * dp), (int) (32 * dp)));
        }
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        TextView titleView = new TextView(activity);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setText(title);
        titleView.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
        TextView textView = new TextView(activity);
        textView.setTextColor(0xFFFFFFFF);
        textView.setText(text);
        texts.addView(titleView);
        texts.addView(textView);
        row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1));
        banner.addView(row);
        if (progress) {
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax((int) duration);
            bar.setProgress((int) duration);
            banner.addView(bar, new LinearLayout.LayoutParams(-1, -2));
            android.animation.ObjectAnimator.ofInt(bar, "progress", 0).setDuration(duration).start();
        }
        Runnable hide = () -> decor.removeView(banner);
        if (dismissible) banner.setOnClickListener(v -> hide.run());
        decor.addView(banner, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        if (animated) {
            TranslateAnimation slide = new TranslateAnimation(0, 0, -200 * dp, 0);
            slide.setDuration(300);
            banner.startAnimation(slide);
        }
        if (vibrate) banner.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        banner.postDelayed(hide, duration);
    }
}
