package cards;

import app.ads.NativeAd;
import app.api.HomeResponseHandler;
import app.api.LoginListener;
import app.api.ServerApi;
import app.home.ServerResponseCallback;
import app.home.SyncHandler;
import app.privevo.ui.ResultCallback;
import com.dorvefen.privevo.home.HomeFragment;
import net.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks of the home screen. Kind 0 is MainActivity's offerwall helper while home is shown: a
 * closed Playtime catalog refreshes the home data. Kind 1 handles the reply to /attresult, which
 * carries the same answers as the home check. Kind 2 handles /getdata servead, the house native ad
 * used when no network ad could be loaded.
 */
public final class FragmentCallback implements ResultCallback, LoginListener {
    public final HomeFragment fragment;
    public final int kind;

    public FragmentCallback(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onFailed(String reason) {
        new ServerApi(1);
        ServerApi.sendDebugLog("PLAYTIME", "HomeFragment onOfferwallClosed: " + reason);
        if (fragment.isVisible()) {
            new HomeResponseHandler(fragment).sendCheckRequest(1);
        }
    }

    @Override
    public final void onResponse(JSONObject json) throws JSONException {
        if (this.kind == 1) {
            new ServerResponseCallback(fragment, 1).onResponse(json);
            return;
        }
        try {
            // Like the network native ad, the house ad only goes in once the list is long enough.
            if (Integer.parseInt(json.getString("answer")) == 48) {
                String adJson = json.getString("json");
                NativeAd ad = NativeAd.fromJson(adJson);
                new ServerApi(1);
                ServerApi.sendDebugLog("NATIVEAD", adJson);
                if (fragment.offersAdapter.items.size() >= 15) {
                    fragment.offersAdapter.addItem(12, new SyncHandler(ad.title, ad.descriptionShort, ad.thumbnail, ad.url, "", "https://faucet-app.example/privacypolicy.html"));
                }
            }
        } catch (JSONException e) {
            ServerApi.sendDebugLog("NATIVEAD", "Exception: " + e.getMessage());
        }
    }

    @Override
    public final void onFailure2(String error) {
        if (this.kind == 1) {
            fragment.handleServerError(error);
            return;
        }
        new ServerApi(1);
        ServerApi.sendDebugLog("NATIVEAD", "Error: " + error);
    }

    @Override
    public final void onError2(RequestError error) {
        if (this.kind == 1) {
            new ServerResponseCallback(fragment, 1).onError2(error);
        }
    }
}
