/*
 * Shows a captcha: it inflates the layout, keeps references to the prompt, image, button grid,
 * root and progress views, then asks the server for captcha data. The response goes through a
 * MultiCallback whose target is this fragment. CaptchaSolveTask reads the fragment back from that
 * target, fills the views and swaps the progress bar for the grid.
 */
package app.privevo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.R;

import app.api.ApiRequest;
import app.callbacks.MultiCallback;

public class CaptchaFragment extends Fragment {

    public static final int DEFAULT_TYPE = 0;

    public View layoutRoot, progressBar;
    public ImageView captchaImage;
    public LinearLayout captchaGrid;
    public TextView captchaPrompt;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_captcha, container, false);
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

        layoutRoot = view.findViewById(R.id.ll1);
        captchaImage = view.findViewById(R.id.image_solve_captcha);
        captchaGrid = view.findViewById(R.id.layout_captcha_grid);
        captchaPrompt = view.findViewById(R.id.text_solve_captcha);
        progressBar = view.findViewById(R.id.progress_bar);
        // The views are bound before the request starts because the solving task dereferences
        // them. A new request is sent each time the view is recreated.
        new ApiRequest("/getdata", "data=rewarding_ad_captcha", 42, new MultiCallback(this, 24), 0).execute(0);
    }
}
