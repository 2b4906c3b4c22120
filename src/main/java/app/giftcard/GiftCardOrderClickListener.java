/*
 * Handles a confirm tap for a gift card order. Product id, amount, currency and country are
 * captured when the listener is built, while the fragment's email field is read at click time.
 * With an empty email a notice dialog is shown. Otherwise the fragment's layout is made visible
 * and an order_gift_card JSON request is posted to /data.
 */
package app.giftcard;

import logging.AppLog;

import android.view.View;

import app.privevo.ui.AlertDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest;
import app.api.ServerApi;

public final class GiftCardOrderClickListener implements View.OnClickListener {
    public final int productId;
    public final double cardAmount;
    public final String currency;
    public final String country;
    public final GiftCardOrderFragment orderFragment;

    public GiftCardOrderClickListener(GiftCardOrderFragment fragment, int productId, double cardAmount, String currency, String country) {
        this.orderFragment = fragment;
        this.productId = productId;
        this.cardAmount = cardAmount;
        this.currency = currency;
        this.country = country;
    }

    @Override
    public final void onClick(View view) {
        int productId = this.productId;
        double cardAmount = this.cardAmount;
        String currency = this.currency;
        String country = this.country;
        GiftCardOrderFragment fragment = this.orderFragment;
        // The email is checked on every click, not at construction. The fragment initialises it to
        // an empty string, so the notice keeps appearing until that field holds a non-empty value.
        if (fragment.email.isEmpty()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getActivity());
            builder.setTitle("Important Notice");
            builder.setMessage("To send your gift card directly to you, we kindly ask you to register your email address in the app settings.\n\nWithout a registered email, we won't be able to deliver your gift card.\n\nPlease take a moment to go to the app settings and provide your email address.\n\nThank you for your cooperation!");
            builder.show();
        } else {
            // The layout is shown before the request is built, so it stays
            // visible even if building the JSON fails.
            fragment.layoutRoot.setVisibility(View.VISIBLE);
            // JSONObject.put rejects a NaN or infinite cardAmount with JSONException. In that case
            // no request is sent, and the failure is only reported through a debug log tagged
            // REQUEST_ORDER.
            try {
                JSONObject json = new JSONObject();
                json.put("type", "order_gift_card");
                json.put("productid", productId);
                json.put("cardAmount", cardAmount);
                json.put("currency", currency);
                json.put("country", country);
                // The request body carries productid in lower case, unlike the camel-case
                // cardAmount key, so the two spellings must stay as written.
                new ApiRequest("/data", json, 42, new AlertDialogBuilder(fragment, 23), 1).execute(0);
            } catch (JSONException e) {
                ServerApi.sendDebugLog("REQUEST_ORDER", AppLog.buildMessage(1, "json Exception: ").append(e.getMessage()).toString());
            }
        }
    }
}
