/*
 * An immutable row of profile activity: offer text, a long date and an integer reward.
 */
package app.profile;

public final class OfferItem {
    public final String offer;
    public final long date;
    public final int reward;

    public OfferItem(String offer, long date, int reward) {
        this.offer = offer;
        this.date = date;
        this.reward = reward;
    }
}
