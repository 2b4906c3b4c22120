/*
 * Receives the profile that AdIdFetchTask requested and stores it on the activity as B, which
 * OffersLoadCallback later reads for background styling. On success it sets the title from the
 * currency name, sets z when the profile has profile surveys, calls l(), and applies the
 * customization background color and image before calling m(). On failure it only logs and calls
 * l().
 */
package obroro.ui.handlers;

import android.graphics.Color;
import android.util.Log;

import com.adscendmedia.sdk.rest.response.ADProfileResponse;
import com.adscendmedia.sdk.ui.OffersActivity;

import app.dispatch.TaggedCallbackHandler;
import listeners.ApiCallback;
import network.ImageLoader;

/**
 * Applies the fetched user profile (title, background customization) to the offers page.
 */
public final class ProfileFetchCallback implements ApiCallback {
    /**
     * The task is kept only as a way to reach its activity.
     */
    public final AdIdFetchTask task;

    public ProfileFetchCallback(AdIdFetchTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(int responseCode, Object obj) {
        OffersActivity offersA = this.task.activity;
        // B is assigned before the null check, so a null response also replaces any earlier
        // profile.
        offersA.B = (ADProfileResponse) obj;
        ADProfileResponse adProfileResponse = this.task.activity.B;
        if (adProfileResponse != null) {
            OffersActivity offersA2 = this.task.activity;
            // For example, a currencyName of Coins gives the title "Earn Coins".
            offersA.setTitle("Earn " + offersA2.B.currencyName);
            ADProfileResponse adProfileResponse2 = offersA2.B;
            if (adProfileResponse2.isProfileSurveys) {
                // z is only set to true here; OffersCallback checks it to decide whether a 404
                // adds an empty Survey.
                offersA2.z = true;
            }
            offersA2.l();
            ADProfileResponse.Customization customization = offersA2.B.customization;
            if (customization != null) {
                if (customization.offerwall_background_color != null) {
                    try {
                        offersA2.A.setBackgroundColor(Color.parseColor(customization.offerwall_background_color));
                    } catch (IllegalArgumentException e) {
                        Log.d(offersA2.a, "Invalid offerwall background color");
                    }
                }
                // The background image is requested even when no color is set, and its result goes
                // to a TaggedCallbackHandler created with 21.
                ImageLoader.getInstance().loadImage(offersA2.B.customization.offerwall_background_image, new TaggedCallbackHandler(this, 21));
                offersA2.m();
            }
        }
    }

    @Override
    public final void onFailure(int responseCode, String str) {
        Log.d(this.task.activity.a, "Failed fetchProfile");
        // Failure calls l() just as success does, but leaves B unchanged.
        this.task.activity.l();
    }
}
