/*
 * Holds one custom offer entry. It is always given view type 3, so CustomOfferViewHolder binds it,
 * while kindOfOfferwall is passed straight to OfferItem.
 */
package app.offerwall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CustomOffer extends OfferItem {

    /**
     * A value of exactly 1 greys out the card in CustomOfferViewHolder, and any other value leaves
     * it normal.
     */
    public final int disabled;
    public final int bonus;
    public final String tag;
    public String extraLabel;
    public final String imageUrl;
    public final String title;
    public final String detail;
    public final String link;
    /**
     * Passed to Color.parseColor when binding, so it must be a colour string that method accepts.
     */
    public final String color;

    public CustomOffer(int kindOfOfferwall, int disabled, int bonus, @Nullable String tag, @Nullable String extraLabel, @NonNull String imageUrl, @NonNull String title, @NonNull String detail, String link, String color) {
        super(3, kindOfOfferwall); // custom offerwall view type
        this.disabled = disabled;
        this.bonus = bonus;
        this.tag = tag;
        this.extraLabel = extraLabel;
        this.imageUrl = imageUrl;
        this.title = title;
        this.detail = detail;
        this.link = link;
        this.color = color;
    }
}
