// Stand-in for an Adscend Media SDK offer model (not served here); fields are filled from the offers JSON.
package com.adscendmedia.sdk.rest.model;

public class Offer extends Data {
    /** The rewarded video attached to an offer. */
    public static class RewardedVideo {
        public String app_click_url;
    }

    public String offer_id;
    public String name;
    public String description;
    public String currency_count;
    public String clickURL;
    public boolean is_watch;
    public RewardedVideo rewarded_video;
    /** An offer that a video leads to; the list leaves it out. */
    public boolean video_associated;

    public String getOfferId() {
        return offer_id;
    }

    public String getCurrencyCount() {
        return currency_count;
    }

    public RewardedVideo getRewardedVideo() {
        return rewarded_video;
    }

    public boolean isVideoAssociatedOffer() {
        return video_associated;
    }
}
