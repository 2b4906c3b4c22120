/*
 * Holds one of two home rows, chosen by the layout type. Type 1 is the offerwalls row: its button
 * sends HomeClickListener code 10, a wobble rotation is prepared for the logo, and a task is
 * posted to run after 5 seconds. Every other type is the rank row, whose whole view sends code 9.
 * primaryView and secondaryItem hold different kinds of object for each type, so callers must know
 * the type before casting them.
 */
package app.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.giftcard.UiTaskRunnable;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

public final class RankViewHolder extends BaseHomeViewHolder  {
    public RankViewHolder(HomeFragment fragment, View v, int type) {
        super(v);
        switch (type) {
            case 1:
                view = v;
                View offerWallsButton = view.findViewById(R.id.layout_button_offerwalls);
                ImageView logoImage = (ImageView) view.findViewById(R.id.imageview_logo);
                primaryView = logoImage;
                // Rotates between -5 and 5 degrees around the view's center.
                Animation alertAnimation = new RotateAnimation(-5, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                secondaryItem = alertAnimation;
                alertAnimation.setDuration(1000);
                // CycleInterpolator(4) swings back and forth four times within the 1000 ms, about
                // 250 ms per cycle.
                alertAnimation.setInterpolator(new CycleInterpolator(4));

                offerWallsButton.setOnClickListener(new HomeClickListener(fragment, 10));
                alertAnimation.setAnimationListener(new AlertAnimationListener(this, 0));
                // The delayed task gets this holder and code 5; both fields and the animation
                // listener are set before it is posted.
                logoImage.postDelayed(new UiTaskRunnable(this, 5), 5000);
                break;
            default:
                view = v;
                primaryView = (TextView) view.findViewById(R.id.textview_rank);
                secondaryItem = (TextView) view.findViewById(R.id.text_earned_today);

                view.setOnClickListener(new HomeClickListener(fragment, 9));
                break;
        }
    }

    @Override
    public final void bind(int position) {}

    // the logo image or the rank text, depending on the layout type
    public final View primaryView;
    // the logo's rotate animation or the earned-today text, depending on the layout type
    public final Object secondaryItem;
}
