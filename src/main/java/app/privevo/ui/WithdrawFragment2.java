package app.privevo.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiRequest;

import java.text.DecimalFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The charity screen: the user picks an amount of nautri to contribute (IndexedClickListener 14 asks to confirm,
 * ClickHandler2 1 sends it). The texts and amounts come from GET /getdata data=OTP.
 */
public class WithdrawFragment2 extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_STATE = 0;
    public View loadingView;
    public LinearLayout contentView;
    public LinearLayout optionsLayout;
    public TextView infoText;
    public TextView balanceText;
    public TextView withdrawAmountText;
    public int selectedAmount = DEFAULT_VALUE;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        contentView = new LinearLayout(inflater.getContext());
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setPadding(pad, pad, pad, pad);
        contentView.setVisibility(View.GONE);
        infoText = new TextView(inflater.getContext());
        balanceText = new TextView(inflater.getContext());
        optionsLayout = new LinearLayout(inflater.getContext());
        optionsLayout.setOrientation(LinearLayout.VERTICAL);
        withdrawAmountText = new TextView(inflater.getContext());
        withdrawAmountText.setTextSize(24);
        withdrawAmountText.setGravity(Gravity.CENTER);
        withdrawAmountText.setText("0");
        Button contribute = new Button(inflater.getContext());
        contribute.setText("CONTRIBUTE");
        contribute.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(this, 14));
        contentView.addView(infoText);
        contentView.addView(balanceText);
        contentView.addView(optionsLayout);
        contentView.addView(withdrawAmountText);
        contentView.addView(contribute);
        root.addView(contentView, new FrameLayout.LayoutParams(-1, -2));
        loadingView = new ProgressBar(inflater.getContext());
        root.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ApiRequest("/getdata", "data=OTP", 42, new AlertDialogBuilder(this, 15), 0).execute(0);
    }

    /** Fills the screen from the OTP reply; each amount becomes a button that selects it. */
    public final void showContribution(String text, long balance, JSONArray options) throws JSONException {
        DecimalFormat format = new DecimalFormat("#,###");
        infoText.setText(text);
        balanceText.setText(String.format(Locale.US, "Balance: %s nautri", format.format(balance)));
        optionsLayout.removeAllViews();
        for (int i = 0; i < options.length(); i++) {
            int amount = options.getInt(i);
            Button option = new Button(getContext());
            option.setText(String.format(Locale.US, "%s nautri", format.format(amount)));
            option.setEnabled(amount <= balance);
            option.setOnClickListener(v -> {
                selectedAmount = amount;
                withdrawAmountText.setText(format.format(amount));
            });
            optionsLayout.addView(option);
        }
        selectedAmount = DEFAULT_VALUE;
        withdrawAmountText.setText("0");
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }
}
