package app.offerwall;

/**
 * Subclasses fix type: 0 offerwall, 1 rewarded video, 2 native ad, 3 custom.
 */
public abstract class OfferItem {

    public final int kind; // kind of offerwall type

    public final int type; // view holder type

    public OfferItem(int viewHolderType, int kindOfOfferwall) {
        this.type = viewHolderType;
        this.kind = kindOfOfferwall;
    }

}
