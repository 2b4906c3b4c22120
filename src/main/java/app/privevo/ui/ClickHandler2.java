/*
 * Handles clicks in one of three ways, chosen by kind. Kind 0 sends a captcha answer, using the
 * tapped view's id, and switches the captcha fragment to its progress state. Kind 1 closes a
 * bottom sheet and requests a withdrawal OTP. Any other kind opens an offer details fragment, with
 * arguments built from an OfferLink and the stored user id. The fields are set once by one of the
 * two constructors, and onClick casts target and extra according to kind.
 */
package app.privevo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.ApiRequest;
import app.api.ServerApi;
import logging.AppLog;
import app.dispatch.SheetDialog;
import app.home.EventEntry;
import app.home.OfferDetailsFragment;
import app.home.OfferLink;
import app.home.OfferViewHolder2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 is the captcha answer, 1 is the withdrawal OTP, and any other
     * value is offer details.
     */
    public final int kind;
    /**
     * Cast without a check in onClick to CaptchaFragment, WithdrawFragment2 or OfferViewHolder2,
     * so a kind that does not match its target throws ClassCastException on click.
     */
    public final Object target;
    /**
     * Holds the captcha type for kind 0, the OTP "val" for kind 1, and the reward amount stored as
     * "reward" for offer details.
     */
    public final int intArg;
    /**
     * Holds the captcha id String for kind 0, the bottom sheet dialog for kind 1, or the OfferLink
     * for offer details.
     */
    public final Object extra;

    /**
     * Always sets kind 0, so this constructor only builds captcha-answer listeners.
     */
    public ClickHandler2(CaptchaFragment target, int intArg, String extra) {
        this.kind = 0;
        this.target = target;
        this.intArg = intArg;
        this.extra = extra;
    }

    /**
     * The holder is stored as target and the item as extra, and index becomes kind, so the
     * argument order differs from the field order.
     */
    public ClickHandler2(Object holder, Object item, int intArg, int index) {
        this.kind = index;
        this.target = holder;
        this.extra = item;
        this.intArg = intArg;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.kind;
        Object extra = this.extra;
        int intArg = this.intArg;
        Object target = this.target;
        switch (index) {
            case 0:
                CaptchaFragment fragment = (CaptchaFragment) target;
                String captchaId = (String) extra;
                int defaultType = CaptchaFragment.DEFAULT_TYPE;
                fragment.getClass();
                try {
                    // The captcha layout and grid are hidden and the progress bar shown before the
                    // request is built, so the screen is in its waiting state while the answer is
                    // in flight.
                    fragment.layoutRoot.setVisibility(View.GONE);
                    fragment.captchaGrid.setVisibility(View.GONE);
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    JSONObject payload = new JSONObject();
                    payload.put("type", "rewarding_ad_captcha_solution");
                    payload.put("captcha_type", intArg);
                    payload.put("captcha_id", captchaId);
                    // The answer sent is the tapped view's id written as a decimal string, so each
                    // captcha tile's view id must be the value the server expects.
                    payload.put("solution", String.valueOf(view.getId()));
                    // The server's reply is handled by AlertDialogBuilder(fragment, 1); execute(0)
                    // starts the request.
                    ApiRequest request = new ApiRequest("/data", payload, 42, new AlertDialogBuilder(fragment, 1), 1);
                    request.execute(0);
                } catch (JSONException e) {
                }
                // This runs even when building the JSON failed and nothing was sent, so the grid
                // is cleared and the progress bar shown in either case.
                fragment.captchaGrid.removeAllViews();
                fragment.layoutRoot.setVisibility(View.GONE);
                fragment.captchaGrid.setVisibility(View.GONE);
                fragment.progressBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                WithdrawFragment2 fragment1 = (WithdrawFragment2) target;
                SheetDialog bottomSheetDialog = (BottomSheetDialog) extra;
                int defaultState = WithdrawFragment2.DEFAULT_STATE;
                fragment1.getClass();
                // The sheet is dismissed and the loading view shown before the request, and this
                // happens even if building the payload fails.
                bottomSheetDialog.dismiss();
                fragment1.loadingView.setVisibility(View.VISIBLE);
                try {
                    JSONObject payload2 = new JSONObject();
                    payload2.put("type", "withdraw_otp");
                    payload2.put("val", intArg);
                    // The reply to the withdraw_otp request goes to ServerResponseHandler with
                    // mode 10.
                    ApiRequest request2 = new ApiRequest("/data", payload2, 42, new ServerResponseHandler(fragment1, 10), 1);
                    request2.execute(0);
                } catch (JSONException e2) {
                }
                return;
            default:
                OfferViewHolder2 holder = (OfferViewHolder2) target;
                OfferLink offerLink = (OfferLink) extra;
                Fragment home = (HomeFragment) holder.adapter.host;
                home.getClass();
                PreferencesStore logStore = PreferencesStore.getInstance();
                // An empty stored id is reported to the server together with the stored email, and
                // the user gets a toast, but the details screen still opens afterwards.
                String id = logStore.getString("id", "");
                if (id.isEmpty()) {
                    String email = PreferencesStore.getInstance().getString("email", "");
                    new ServerApi(2);
                    ServerApi.sendErrorReport("id_empty,email:" + email);
                    Toast.makeText(App.instance.getApplicationContext(), "An error has occurred that prevents the operation. If this problem repeats please contact us.", Toast.LENGTH_LONG).show();
                }
                if (id.isEmpty()) {
                    // With id null, the string concatenation below puts the text "null" into the
                    // click URL.
                    id = null;
                } else {
                    // ids that are not already in UUID form get obfuscated
                    if (id.length() == 36 && id.charAt(8) == '-' && id.charAt(13) == '-' && id.charAt(18) == '-' && id.charAt(23) == '-') {
                    } else {
                        id = MainActivity.obfuscateId(id);
                    }
                }
                // getActivity() is only non-null while the home fragment is attached, so this
                // click must arrive while it is on screen.
                FragmentManager fm = home.getActivity().getSupportFragmentManager();
                Fragment details = new OfferDetailsFragment();
                fm.getClass();
                androidx.fragment.app.BackStackRecord txn = new androidx.fragment.app.BackStackRecord(fm);
                Bundle args = new Bundle();
                args.putLong("offerid", offerLink.offerId);
                args.putString("name", offerLink.name);
                args.putString("desc", offerLink.description);
                args.putString("requirements", offerLink.requirements);
                args.putString("icon", offerLink.iconUrl);
                String url = offerLink.clickUrl;
                Locale locale = Locale.US;
                // The id and a fixed suffix are appended to clickUrl; for example, clickUrl
                // "…?sub=" with id "abc" gives "…?sub=abc&s2=293&s3=native".
                args.putString("click", url + id + String.format(locale, "&s2=%d", 293) + "&s3=native");
                String support = offerLink.supportUrl;
                // The support link is added only when supportUrl is non-empty, and it gets the
                // same id and suffix through Utils.builderOf2.
                if (!support.isEmpty()) {
                    args.putString("support", Utils.builderOf2(support, id).append(String.format(locale, "&s2=%d", 293)).append("&s3=native").toString());
                }
                // The comparison is exact and case-sensitive, so only the network string "adgate"
                // sets the flag.
                args.putBoolean("adgate", offerLink.network.equals("adgate"));
                args.putInt("reward", intArg);
                List<EventEntry> events = offerLink.events;
                // The reader needs the count to walk the entries; two events give labels under
                // AppLog.join("eventn_", 0) and AppLog.join("eventn_", 1), and amounts under
                // "eventr_0" and "eventr_1".
                args.putInt("events", events.size());
                for (int i = 0; i < events.size(); i++) {
                    EventEntry event = events.get(i);
                    args.putString(AppLog.join("eventn_", i), event.label);
                    args.putInt("eventr_" + i, event.amount);
                }
                details.setArguments(args);
                txn.f(R.id.frame_layout, details, null, 1);
                txn.c("offer_details");
                txn.e(false);
                return;
        }
    }
}
