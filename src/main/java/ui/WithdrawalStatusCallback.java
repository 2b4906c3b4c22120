package ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.LoginListener;
import com.dorvefen.privevo.DialogActivity2;
import com.dorvefen.privevo.R;
import net.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live status of a Nano withdrawal on the withdrawal-info screen. Reply "status" 1 means the
 * block was received. Otherwise the status is asked again every 5 s, up to 5 times, and then the
 * withdrawal is shown as sent.
 */
public final class WithdrawalStatusCallback implements LoginListener {
    private static final int MAX_TRIES = 5;

    public final DialogActivity2 activity;
    public final ImageView imageView;
    public final TextView textView;
    public final ProgressBar progressBar;
    public final String coinId;
    public final String txHash;
    public final int tries;

    public WithdrawalStatusCallback(DialogActivity2 activity, ImageView imageView, TextView textView, ProgressBar progressBar,
                                    String coinId, String txHash, int tries) {
        this.activity = activity;
        this.imageView = imageView;
        this.textView = textView;
        this.progressBar = progressBar;
        this.coinId = coinId;
        this.txHash = txHash;
        this.tries = tries;
    }

    @Override
    public final void onResponse(JSONObject json) throws JSONException {
        if (activity.isFinishing()) {
            return;
        }
        if (json.optInt("status", 0) == 1) {
            imageView.setImageResource(R.drawable.ic_baseline_done_double_2_24_svg);
            show("Received");
        } else if (tries + 1 < MAX_TRIES) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        activity.loadWithdrawalStatus(coinId, txHash, imageView, textView, progressBar, tries + 1);
                    }
                }
            }, 5000L);
        } else {
            show("Sent");
        }
    }

    @Override
    public final void onFailure2(String error) {
        show("Sent");
    }

    @Override
    public final void onError2(RequestError error) {
        show("Sent");
    }

    private void show(String status) {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(status);
    }
}
