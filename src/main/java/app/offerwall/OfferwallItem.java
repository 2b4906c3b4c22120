/*
 * Holds one built-in offerwall entry with view type 0. OfferwallViewHolder binds it and shows its
 * drawable logo, title, bonus and tag.
 */
package app.offerwall;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OfferwallItem extends OfferItem {

    /**
     * Exactly 1 greys out the row, and any other value shows it normally.
     */
    public final int disabled;
    public final int bonus;
    @Nullable
    public final String tag;
    /**
     * A drawable resource id set directly on the logo, where CustomOffer loads a URL instead.
     */
    public final int imageRes;
    public final String title;
    public final String detail;
    public final String link;
    public final String color;

    public OfferwallItem(int kindOfOfferwall, int disabled, int bonus, @Nullable String tag, @DrawableRes int imageRes, @NonNull String title, @NonNull String detail, String link, String color) {
        super(0, kindOfOfferwall); // offerwall view type
        this.disabled = disabled;
        this.bonus = bonus;
        this.tag = tag;
        this.imageRes = imageRes;
        this.title = title;
        this.detail = detail;
        this.link = link;
        this.color = color;
    }
}
