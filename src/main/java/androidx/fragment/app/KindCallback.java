package androidx.fragment.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.adgatemedia.sdk.classes.AdGateMedia;
import com.adgatemedia.sdk.network.OnOfferWallLoadSuccess;
import com.bumptech.glide.Glide;
import com.dorvefen.privevo.ChangeAddressActivity;
import com.dorvefen.privevo.OfferwallsFragment;
import com.dorvefen.privevo.SettingsFragment;
import com.dorvefen.privevo.WithdrawFragment;
import com.dorvefen.privevo.home.HomeFragment;

import java.util.ArrayList;

import androidx.appcompat.widget.CustomOfferwallEntry;
import androidx.preference.SwitchPreference;

import app.account.NanoSwapState;
import app.ads.CoinzillaAd;
import app.api.ApiRequest;
import app.api.ChangeAddressRequest;
import app.api.LoginListener;
import app.api.LoginRequest;
import app.api.ServerApi;
import app.api.WithdrawResponseHandler;
import app.home.SyncHandler;
import app.offerwall.AdViewHolder;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.AuthResultCallback;
import app.privevo.ui.AuthStatus;
import app.privevo.ui.ClaimAdFragment;
import app.privevo.ui.ClickHandler;
import app.privevo.ui.ItemLinkClickListener;
import app.privevo.ui.OfferwallDetailsFragment;
import app.privevo.ui.OfferWallClosedListener;
import app.privevo.ui.RequestState;
import app.privevo.ui.ServerResponseHandler;
import logging.AppLog;
import net.RequestError;
import net.SuccessListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback whose kind picks the job. Identity checks: 11 sets a new wallet address, 15 turns the
 * biometric lock off, 16 sends a withdrawal. Replies: 12, 17 and 18 show a Coinzilla ad (claim
 * screen, home list, offerwall list), 14 fills the offerwall list, 19 is a login reply. 13 opens
 * the AdGate wall once loaded, 20 (through e) takes the result of checking an avatar image URL.
 */
public final class KindCallback implements SuccessListener, AuthResultCallback, OnOfferWallLoadSuccess {
    public final int kind;
    public final Object owner;
    public final Object value;

    public KindCallback(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onResult(AuthStatus status, String details) {
        boolean passed = status == AuthStatus.AUTHENTICATED || status == AuthStatus.NOT_ACTIVATED;
        switch (kind) {
            case 11: {
                ChangeAddressActivity activity = (ChangeAddressActivity) owner;
                if (passed) new ChangeAddressRequest(activity).submitAddress(0, activity.coinInfo.accountLevel, (String) value);
                return;
            }
            case 15: {
                SettingsFragment fragment = (SettingsFragment) owner;
                if (status == AuthStatus.AUTHENTICATED) {
                    ((SwitchPreference) fragment.findPreference("biometric")).B(false);
                } else {
                    AppLog.log(2, (String) value + status + ". Biometric NOT disabled.");
                }
                return;
            }
            default: {
                WithdrawFragment fragment = (WithdrawFragment) owner;
                if (passed) {
                    // Action 1 submits the withdrawal of the chosen amount.
                    new WithdrawResponseHandler(fragment).sendWithdraw(fragment.coin, 1, ((long[]) value)[0], false, 500, fragment.coin.speedLevel, 0);
                }
                return;
            }
        }
    }

    @Override
    public final void onOfferWallLoadSuccess() {
        OfferwallDetailsFragment fragment = (OfferwallDetailsFragment) owner;
        AdGateMedia.getInstance().showOfferWall((FragmentActivity) value, new OfferWallClosedListener(fragment));
    }

    @Override
    public final void onResponse(Object response) {
        String text = (String) response;
        switch (kind) {
            case 12: {
                ClaimAdFragment fragment = (ClaimAdFragment) owner;
                CoinzillaAd ad = coinzillaAd(text);
                if (ad != null && fragment.isAdded()) {
                    fragment.adTitle.setText(ad.title);
                    fragment.adDescription.setText(ad.description);
                    fragment.adButtonText.setText(ad.ctaButton);
                    Glide.with(fragment).load(ad.img).into(fragment.bigImage);
                    Glide.with(fragment).load(ad.thumbnail).into(fragment.smallImage);
                    fragment.adButton.setOnClickListener(new ItemLinkClickListener(fragment, ad, 0));
                    fragment.adLayout.setOnClickListener(new ItemLinkClickListener(fragment, ad, 1));
                    fragment.adLayout.setVisibility(View.VISIBLE);
                    ad.scheduleRequest();
                }
                if (fragment.isAdded()) {
                    fragment.mainLayout.setVisibility(View.VISIBLE);
                    fragment.progressView.setVisibility(View.GONE);
                }
                return;
            }
            case 14:
                showOfferwalls(text);
                return;
            case 17: {
                HomeFragment fragment = (HomeFragment) owner;
                CoinzillaAd ad = coinzillaAd(text);
                // Like the server's native ad, it joins the list at position 12 of a long enough list.
                if (ad != null && fragment.offersAdapter.items.size() >= 15) {
                    fragment.offersAdapter.addItem(12, new SyncHandler(ad.title, ad.descriptionShort, ad.thumbnail, ad.url, ad.impressionUrl, "https://faucet-app.example/privacypolicy.html"));
                }
                return;
            }
            case 18: {
                AdViewHolder holder = (AdViewHolder) owner;
                CoinzillaAd ad = coinzillaAd(text);
                if (ad == null) {
                    // No ad from Coinzilla: the server's own ads are shown instead.
                    holder.fetchAds();
                    return;
                }
                holder.descText.setText(ad.title);
                holder.countText.setText(ad.descriptionShort);
                Glide.with(holder.fragment).load(ad.thumbnail).into((ImageView) holder.logoOrProgress);
                holder.view.setOnClickListener(new ClickHandler(29, holder, ad));
                ad.scheduleRequest();
                return;
            }
            default: {
                LoginListener listener = ((LoginRequest) owner).listener;
                try {
                    JSONObject json = new JSONObject(text);
                    String error = json.optString("error", "");
                    if (error.isEmpty()) listener.onResponse(json);
                    else listener.onFailure2(error);
                } catch (JSONException e) {
                    ServerApi.sendErrorReport("JSONException on login " + value + ": " + e.getMessage());
                    listener.onError2(new RequestError(e));
                }
                return;
            }
        }
    }

    /** Kind 20: the avatar image at the URL was checked; a valid one is sent to the server. */
    public final void e(String message, boolean valid) {
        NanoSwapState state = (NanoSwapState) owner;
        if (!valid) {
            state.progressView.setVisibility(View.GONE);
            state.previewView.setVisibility(View.VISIBLE);
            AlertDialogBuilder dialog = new AlertDialogBuilder(state.getActivity());
            dialog.setMessage(message);
            dialog.show();
            return;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("type", "updavatar");
            request.put("url", value);
            new ApiRequest("/data", request, 42, new ServerResponseHandler(state, 25), 1).execute(0);
        } catch (JSONException ignored) {
        }
    }

    /** The ad of a Coinzilla reply with status 200, or null when there is none. */
    private CoinzillaAd coinzillaAd(String text) {
        int status = ((int[]) value)[0];
        if (status != 200) {
            ServerApi.sendDebugLog("COINZILLA", "No ad, status " + status);
            return null;
        }
        try {
            return CoinzillaAd.fromJson(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The /offerwalls reply: "offerwalls" (id, disabled, bonus, tag, and for custom entries image,
     * label, color, title, desc, link), "order" (ids), "requestad", "adcount", "nextad" (seconds)
     * and "waiting".
     */
    private void showOfferwalls(String text) {
        OfferwallsFragment fragment = (OfferwallsFragment) owner;
        if (!fragment.isAdded()) return;
        try {
            JSONObject json = new JSONObject(text);
            String error = json.optString("error", "");
            if (!error.isEmpty()) {
                fragment.showServerMessage(fragment.getActivity(), error);
                return;
            }
            JSONArray walls = json.getJSONArray("offerwalls");
            ArrayList offers = new ArrayList();
            for (int i = 0; i < walls.length(); i++) {
                JSONObject wall = walls.getJSONObject(i);
                RequestState state = new RequestState();
                state.status = wall.getInt("id");
                state.retries = wall.optInt("disabled", 0);
                state.progress = wall.optInt("bonus", 0);
                state.message = wall.has("tag") ? wall.getString("tag") : null;
                if (wall.has("title")) {
                    state.pending = new CustomOfferwallEntry(wall.optString("image", ""), wall.optString("label", null), wall.optString("color", "#FF334261"),
                            wall.getString("title"), wall.optString("desc", ""), wall.optString("link", ""));
                }
                offers.add(state);
            }
            ArrayList order = new ArrayList();
            JSONArray ids = json.optJSONArray("order");
            if (ids != null) {
                for (int i = 0; i < ids.length(); i++) order.add(ids.getInt(i));
            }
            fragment.offers = offers;
            fragment.adCounter = json.optString("adcount", fragment.adCounter);
            fragment.secondsLeft = json.optInt("nextad", 0);
            fragment.awaitingConfirmation = json.optBoolean("waiting", false);
            fragment.populateOffers(order, json.optBoolean("requestad", false));
            fragment.showRecyclerView();
        } catch (JSONException e) {
            ServerApi.sendErrorReport("JSONException on offerwalls: " + e.getMessage());
            Toast.makeText(fragment.getActivity(), "Internal error", Toast.LENGTH_SHORT).show();
        }
    }
}
