/*
 * Offer entry with view type 1, bound by AdViewHolder's rewarded video card.
 */
package app.offerwall;

public final class RewardedVideoOffer extends OfferItem {

    public RewardedVideoOffer(int kindOfOfferwall) {
        super(1,
                kindOfOfferwall);
    }
}
