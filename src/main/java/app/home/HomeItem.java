/*
 * Base type for home list rows; type carries the row kind, and 7 marks an offer for
 * OfferViewHolder2.
 */
package app.home;

public class HomeItem {
    public final int type;

    public HomeItem(int type) {
        this.type = type;
    }
}
