/*
 * Shows the result screen after a faucet claim and can place an ad on it. onViewCreated reads the
 * fragment arguments: "showad" starts an ad data request, and a non-empty "amountWon" fills in the
 * claim text and records the won amount and the balance before the claim. Those two numbers are
 * later packed into the arguments of a new HomeFragment. openHome does this when toMainBalance is
 * set, and onActivityResult does it when an activity returns a "goback" extra. requestNativeAd
 * queues a separate native ad request and shares its status code through a one-element array.
 */
package app.privevo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.ApiRequest;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.AppLog;
import app.ui.CallbackRouter;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

public class ClaimAdFragment extends Fragment {

    public static final int FLAG_NONE = 0;
    public Button newUserButton;
    public WebView webView;
    public View progressView;
    public ImageView bigImage;
    public LinearLayout mainLayout;
    public LinearLayout adButton;
    public LinearLayout claimLayout;
    public TextView adTitle;
    public TextView adDescription;
    public TextView adButtonText;
    public ConstraintLayout adLayout;
    public ImageView adMarker;
    public ImageView smallImage;
    public TextView promotedText;
    public View webViewLayout;
    /**
     * Credits won by the claim, parsed from "amountWon"; stays 0 when that argument is missing or
     * empty.
     */
    public int wonAmount = 0;
    /**
     * Balance before the claim, derived as the passed balance minus wonAmount.
     */
    public long balanceBefore = 0;
    /**
     * Set once an ad request has started, which keeps the loading view in place instead of
     * revealing the main layout.
     */
    public boolean adShown = false;
    /**
     * Copied from "to_main_balance"; only openHome consults it, while the "goback" path attaches
     * the amounts regardless.
     */
    public boolean toMainBalance = false;

    /**
     * Replaces whatever sits in R.id.frame_layout with a fresh HomeFragment; without toMainBalance
     * the new fragment gets no arguments at all.
     */
    public final void openHome() {
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        HomeFragment homeFragment = new HomeFragment();
        if (toMainBalance) {
            Bundle bundle = new Bundle();
            // The starting balance and the won amount travel under these keys, so both must have
            // been filled by onViewCreated for the values to be meaningful.
            bundle.putString("behavior", "animateamount");
            bundle.putLong("beforeamount", this.balanceBefore);
            bundle.putInt("valuetoanimate", this.wonAmount);
            homeFragment.setArguments(bundle);
        }
        supportFragmentManager.getClass();
        androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
        transaction.i(R.id.frame_layout, homeFragment, null);
        transaction.e(false);
    }

    public final void requestNativeAd(String str) {
        // This single array is handed to both the request and the success callback, so the status
        // code written during response parsing is reachable from the callback.
        int[] statusHolder = new int[1];
        String zone = com.bumptech.glide.d_2.l(str);
        NativeAdRequest nativeAdRequest = new NativeAdRequest(this, AppLog.concat("https://request-global.czilladx.com/serve/native-app.php?z=", zone), new androidx.fragment.app.KindCallback(12, this, statusHolder), new CallbackRouter(this, 8), statusHolder, 0);
        // The request runs asynchronously on the app-wide queue; nothing here waits for its
        // result.
        App.instance.getRequestQueue().add(nativeAdRequest);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only RESULT_OK (-1) for request code 4651 is handled, and other results just reach the
        // superclass call; in that case intent must be non-null because hasExtra is called on it.
        if (i2 == -1 && 4651 == i) {
            if (intent.hasExtra("goback")) {
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                HomeFragment homeFragment = new HomeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("behavior", "animateamount");
                bundle.putLong("beforeamount", this.balanceBefore);
                bundle.putInt("valuetoanimate", this.wonAmount);
                homeFragment.setArguments(bundle);
                supportFragmentManager.getClass();
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
                transaction.i(R.id.frame_layout, homeFragment, null);
                transaction.e(false);
                return;
            }
            // Without "goback", a local broadcast named "onaccountupgrade" is sent and this
            // fragment stays on screen.
            Intent broadcast = new Intent("onaccountupgrade");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(broadcast);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_home_claimed, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mainLayout = (LinearLayout) view.findViewById(R.id.main);
        this.adLayout = (ConstraintLayout) view.findViewById(R.id.ad);
        this.adButton = (LinearLayout) view.findViewById(R.id.ad_button);
        this.claimLayout = (LinearLayout) view.findViewById(R.id.linearLayout6);
        this.adMarker = (ImageView) view.findViewById(R.id.admarker2);
        this.smallImage = (ImageView) view.findViewById(R.id.img_small);
        this.bigImage = (ImageView) view.findViewById(R.id.img_big);
        this.adTitle = (TextView) view.findViewById(com.appsflyer.R.id.title);
        this.adDescription = (TextView) view.findViewById(R.id.desc);
        this.adButtonText = (TextView) view.findViewById(R.id.ad_btn_text);
        this.newUserButton = (Button) view.findViewById(R.id.button_new_user);
        this.progressView = view.findViewById(R.id.progress_bar);
        this.webViewLayout = view.findViewById(R.id.webview_ad_layout);
        this.webView = (WebView) view.findViewById(R.id.webview_ad);
        this.promotedText = (TextView) view.findViewById(R.id.text_promoted);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.getBoolean("showad", false)) {
                this.adShown = true;
                // Requests ad and faucet-claim data, passing an AlertDialogBuilder in mode 5 as
                // its handler.
                new ApiRequest("/getdata", "data=requestad,faucetclaim", 42, new AlertDialogBuilder(this, 5), 0).execute(0);
            }
            String string = arguments.getString("amountWon", "");
            if (!string.isEmpty()) {
                this.toMainBalance = arguments.getBoolean("to_main_balance", false);
                long balance = arguments.getLong("balance");
                ((TextView) getView().findViewById(R.id.text_claim_amount)).setText(String.format(getResources().getString(R.string.text_claim_amount_str), string));
                // Integer.parseInt throws NumberFormatException for values such as "1.5" or "abc",
                // so "amountWon" must hold a whole number.
                int parseInt = Integer.parseInt(string);
                this.wonAmount = parseInt;
                // Example: balance 1500 with amountWon "200" gives wonAmount 200 and balanceBefore
                // 1300.
                this.balanceBefore = balance - parseInt;
                // While an ad is pending, the main layout stays hidden and the progress view stays
                // visible; this method does not reveal them in that case.
                if (!this.adShown) {
                    this.mainLayout.setVisibility(View.VISIBLE);
                    this.progressView.setVisibility(View.GONE);
                }
            }
        }
        this.newUserButton.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(this, 7));
    }
}
