// Stand-in for an Adscend Media SDK transaction (completed or pending offer) model (not served here).
package com.adscendmedia.sdk.rest.model;

public class Transaction extends Data {
    public String transactionId;
    public String offerId;
    public String offerName;
    public String description;
    public String clickId;
    public String currencyAdjustment;
    public String timestamp;
    public int hours;
    public int notification;

    public String getOfferName() {
        return offerName;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrencyAdjustment() {
        return currencyAdjustment;
    }
}
