/*
 * Claim screen that reads balance and reward from the fragment arguments. It writes three summary
 * lines and then fades in six views. Each view starts at alpha 0 in onViewCreated.
 * animateViewsFrom animates the view at the given index and passes the same array and index to a
 * ValueAnimatorListener attached to the fade. The view set, their order and the starting index all
 * come from onViewCreated.
 */
package app.pool;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.util.BitmapUtils;
import app.privevo.ui.MenuCallbacks;

import com.dorvefen.privevo.R;

import java.util.Locale;

public class ClaimPoolFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public View progressBar;

    public ClaimPoolFragment() {
    }

    public final void animateViewsFrom(final View[] views, final int index) {
        // Guards the end of the array: an index equal to or past views.length animates nothing.
        if (index >= views.length) {
            return;
        }

        View view = views[index];
        // Slides the view down from 50 px above its resting place to 0 while it fades from
        // transparent to opaque.
        ObjectAnimator fromY = ObjectAnimator.ofFloat(view, "translationY", -50f, 0f);
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 0.f, 1f);
        // The fade (1100 ms) outlasts the slide (500 ms), so the view is already in place while it
        // is still brightening.
        fade.setDuration(1100);
        fromY.setDuration(500);

        fromY.setInterpolator(new AccelerateDecelerateInterpolator());
        fade.start();
        fromY.start();
        // The listener goes on the fade, the longer animation, so it is tied to the end of the
        // whole effect for this view.
        fade.addListener(new ValueAnimatorListener(this, views, index));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered with the view lifecycle owner, so the menu provider is only active while the
        // view is RESUMED and is removed when the view is destroyed.
        requireActivity().addMenuProvider(new MenuCallbacks(this, 4), getViewLifecycleOwner(), Lifecycle.State.RESUMED);

        return inflater.inflate(R.layout.fragment_claim_pool, container, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        TextView t1 = view.findViewById(R.id.t1);
        View plus1 = view.findViewById(R.id.plus1);
        TextView t2 = view.findViewById(R.id.t2);
        View esign = view.findViewById(R.id.esign);
        TextView t3 = view.findViewById(R.id.t3);
        View claimButton = view.findViewById(R.id.button_claim);
        // All six animated views start invisible so that only animateViewsFrom reveals them.
        t1.setAlpha(0);
        plus1.setAlpha(0);
        t2.setAlpha(0);
        esign.setAlpha(0);
        t3.setAlpha(0);
        claimButton.setAlpha(0);

        // Arguments must be set before the view is created; a missing key reads as 0.
        Bundle args = this.getArguments();
        int balance = args.getInt("balance");
        int reward = args.getInt("reward");

        // Integer division shows whole millions only, e.g. balance 2,750,000 gives "2M".
        t1.setText(String.format(Locale.US,"%dM nautri in pool",balance / 1000000));
        t2.setText(String.format(Locale.US,"%s Reward for filling",BitmapUtils.formatAmount("nautri", reward)));
        // Shows the sum of balance and reward, e.g. 2,000,000 + 50,000 passed as 2,050,000.
        t3.setText(String.format(Locale.US,"%s",BitmapUtils.formatAmount("nautri", balance + reward)));

        claimButton.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(this, 25));

        animateViewsFrom(new View[] {t1, plus1, t2, esign, t3, claimButton}, DEFAULT_INDEX);
    }
}
