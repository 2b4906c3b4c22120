// Stand-in for the AdGate Media offer wall SDK (not served here): the wall loads at once and opens as a plain activity.
package com.adgatemedia.sdk.classes;

import android.content.Context;
import android.content.Intent;

import com.adgatemedia.sdk.network.OnOfferWallLoadFailed;
import com.adgatemedia.sdk.network.OnOfferWallLoadSuccess;

import java.util.HashMap;

public final class AdGateMedia {
    public interface OnOfferWallClosed {
        void onOfferWallClosed();
    }

    private static AdGateMedia instance;
    private String wallCode;
    private String userId;
    OnOfferWallClosed closedListener;

    private AdGateMedia() {
    }

    public static synchronized void initializeSdk(Context context) {
        if (instance == null) {
            instance = new AdGateMedia();
        }
    }

    public static synchronized AdGateMedia getInstance() {
        return instance;
    }

    public void loadOfferWall(Context context, String wallCode, String userId, HashMap<String, String> subIds,
                              OnOfferWallLoadSuccess onSuccess, OnOfferWallLoadFailed onFailure) {
        if (wallCode == null || wallCode.isEmpty() || userId == null || userId.isEmpty()) {
            onFailure.onOfferWallLoadFailed("Missing wall code or user id");
            return;
        }
        this.wallCode = wallCode;
        this.userId = userId;
        onSuccess.onOfferWallLoadSuccess();
    }

    public void showOfferWall(Context context, OnOfferWallClosed onClosed) {
        closedListener = onClosed;
        Intent intent = new Intent(context, AdGateOfferWallActivity.class);
        intent.putExtra("wall_code", wallCode);
        intent.putExtra("user_id", userId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
