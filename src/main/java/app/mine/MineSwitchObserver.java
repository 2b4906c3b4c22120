/*
 * Observer for the manage-mine screen whose kind selects the reaction. Kind 0 receives the
 * production state as a Boolean, hides the switch's progress indicator, sets the switch and its
 * label text and color, and starts or stops an endless rotation of the settings image. Any other
 * kind receives an error string, brings the button back in place of its progress indicator and
 * shows the string in a dialog.
 */
package app.mine;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import app.privevo.ui.AlertDialogBuilder;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.game.ManageMineFragment;

import java.util.Locale;

public final class MineSwitchObserver implements Observer {
    public final int kind;
    public final ManageMineFragment fragment;
    public final View view;

    public MineSwitchObserver(int kind, View view, ManageMineFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onChanged(Object value) {
        View failedView;
        switch (this.kind) {
            case 0: {
                // Unboxing a null value here would throw, so the source must post only true or
                // false.
                Boolean active = (Boolean) value;
                view.findViewById(R.id.switch_progress).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.switch2).setVisibility(View.VISIBLE);

                ((SwitchCompat) view.findViewById(R.id.switch2)).setChecked(active);
                String s = String.format(Locale.US, "Production: %s", active ? "active" : "stopped");
                ((TextView) view.findViewById(R.id.switch_text)).setText(s);

                ImageView mineImg = view.findViewById(R.id.item_settings);
                if (active) {
                    ((SwitchCompat) view.findViewById(R.id.switch2)).setChecked(true);
                    ((TextView) view.findViewById(R.id.switch_text)).setTextColor(
                            ResourcesCompat.getColor(fragment.getResources(), R.color.green, null));

                    // The running animator is kept in the image's tag, so repeated active updates
                    // reuse it instead of stacking new rotations.
                    ObjectAnimator animator = (ObjectAnimator) mineImg.getTag();
                    if (animator == null) {
                        // One full turn every 2.5 seconds, repeated forever at constant speed.
                        animator = ObjectAnimator.ofFloat(mineImg, "rotation", 0.0f, 360.0f);
                        animator.setDuration(2500);
                        animator.setRepeatCount(ObjectAnimator.INFINITE);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.start();
                        mineImg.setTag(animator);
                    }
                    mineImg.setVisibility(View.VISIBLE);
                } else {
                    ((SwitchCompat) view.findViewById(R.id.switch2)).setChecked(false);
                    ((TextView) view.findViewById(R.id.switch_text)).setTextColor(
                            ResourcesCompat.getColor(fragment.getResources(), R.color.red2, null));

                    // The instanceof check also covers a null tag, which a plain cast and cancel
                    // would fail on.
                    Object animator = mineImg.getTag();
                    if (animator instanceof ObjectAnimator) {
                        ((ObjectAnimator) animator).cancel();
                    }
                    // Cancel leaves the image at its last angle, so the rotation is reset and the
                    // tag cleared; the next active update then creates a fresh animator.
                    mineImg.setRotation(0.0f);
                    mineImg.setTag(null);
                    mineImg.setVisibility(View.GONE);
                }
                break;
            }

            default: {
                String s = (String) value;

                // Showing the button and hiding its progress undoes what the upgrade click did
                // before sending its request.
                failedView = view.findViewById(R.id.button);
                failedView.setVisibility(View.VISIBLE);
                failedView = view.findViewById(R.id.button_progress);
                failedView.setVisibility(View.GONE);

                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(fragment.requireActivity());
                alertDialogBuilder2.setMessage(s);
                alertDialogBuilder2.show();
            }
        }
    }
}
