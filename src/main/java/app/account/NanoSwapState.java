package app.account;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiRequest;
import app.api.LoginListener;
import app.giftcard.UiTaskRunnable;
import net.RequestError;

import org.json.JSONObject;

/**
 * The chat avatar screen. It shows the current avatar and, from the required level on, takes the
 * url of a new picture: IndexedClickListener 27 checks the url and loads it, the server answers through
 * ServerResponseHandler 25 and UiTaskRunnable 11 shows the result. GET /getdata data=avatar
 * tells the level, the required level and the current avatar (UiTaskRunnable 12).
 */
public class NanoSwapState extends Fragment implements LoginListener {
    public FrameLayout container;
    public View lockedView;
    public LinearLayout contentView;
    public ImageView badgeImage;
    public View unlockedView;
    public TextView levelText;
    public EditText urlInput;
    public ImageView previewView;
    public ProgressBar progressView;
    public String imageUrl = "";
    public int currentLevel;
    public int requiredLevel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        float dp = getResources().getDisplayMetrics().density;
        int pad = (int) (20 * dp);
        container = new FrameLayout(inflater.getContext());
        lockedView = new ProgressBar(inflater.getContext());
        container.addView(lockedView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        contentView = new LinearLayout(inflater.getContext());
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        contentView.setPadding(pad, pad, pad, pad);
        contentView.setVisibility(View.GONE);
        badgeImage = new ImageView(inflater.getContext());
        contentView.addView(badgeImage, new LinearLayout.LayoutParams((int) (96 * dp), (int) (96 * dp)));
        progressView = new ProgressBar(inflater.getContext());
        progressView.setVisibility(View.INVISIBLE);
        contentView.addView(progressView);
        TextView current = new TextView(inflater.getContext());
        current.setText("Current avatar");
        unlockedView = current;
        unlockedView.setVisibility(View.GONE);
        contentView.addView(unlockedView);
        urlInput = new EditText(inflater.getContext());
        urlInput.setHint("https://");
        urlInput.setSingleLine(true);
        contentView.addView(urlInput, new LinearLayout.LayoutParams(-1, -2));
        // The input holds the current avatar's url, or the level it needs while still locked.
        levelText = urlInput;
        previewView = new ImageView(inflater.getContext());
        contentView.addView(previewView, new LinearLayout.LayoutParams((int) (48 * dp), (int) (48 * dp)));
        Button save = new Button(inflater.getContext());
        save.setText("SET AVATAR");
        save.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(this, 27));
        contentView.addView(save);
        container.addView(contentView, new FrameLayout.LayoutParams(-1, -2));
        return container;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ApiRequest("/getdata", "data=avatar", 42, this, 0).execute(0);
    }

    /** lvl: the user's level, reqlvl: the level that unlocks avatars, av: the avatar url ("" = none). */
    @Override
    public final void onResponse(JSONObject json) {
        if (!isAdded()) return;
        currentLevel = json.optInt("lvl", 0);
        requiredLevel = json.optInt("reqlvl", 0);
        imageUrl = json.optString("av", "");
        container.post(new UiTaskRunnable(this, 12));
    }

    @Override
    public final void onFailure2(String error) {
        if (isAdded()) container.post(new UiTaskRunnable(this, 12));
    }

    @Override
    public final void onError2(RequestError error) {
        if (isAdded()) container.post(new UiTaskRunnable(this, 12));
    }
}
