/*
 * Offer entry for a native ad card, with view type 2 and a fixed kind of 100.
 */
package app.offerwall;

public final class NativeAdOffer extends OfferItem {

    public NativeAdOffer() {
        super(2,
                100);
    }

}
