/*
 * Binds view type 3 (CustomOffer) rows of a MultiTypeAdapter. The constructor looks up the child
 * views once and saves the text's starting colours. bind takes the item at the given position,
 * checks its type and then applies its parts in turn: disabled styling, bonus badge, tag badge,
 * image loaded from its URL, title, click listener and background colour. The adapter's host must
 * be an OfferwallsFragment, since its resources, Glide scope and button background are all used.
 */
package app.offerwall;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvefen.privevo.OfferwallsFragment;
import com.dorvefen.privevo.R;
import com.bumptech.glide.Glide;

import app.base.BaseViewHolder;
import app.privevo.ui.MultiTypeAdapter;
import logging.AppLog;

import java.util.Locale;

public final class CustomOfferViewHolder extends BaseViewHolder {

    public static final int unusedFlag = 0;

    public final MultiTypeAdapter adapter;
    public final ImageView logo;
    public final TextView descText;
    public final View bonusLayout;
    public final TextView bonusText;
    public final LinearLayout tagLayout;
    public final TextView tagText;
    /**
     * Kept so that a recycled holder can restore the original text colours after a disabled item
     * greyed them.
     */
    private final ColorStateList defaultDescColors;

    public CustomOfferViewHolder(MultiTypeAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.view = itemView;
        logo = view.findViewById(R.id.imageview_logo);
        descText = view.findViewById(R.id.textview_desc);
        // Read here, before any bind can change the colour, so it holds the colours from the
        // layout.
        defaultDescColors = descText.getTextColors();
        TextView reward = view.findViewById(R.id.reward);
        tagLayout = view.findViewById(R.id.tag);
        tagText = view.findViewById(R.id.tag_text);
        bonusLayout = view.findViewById(R.id.bonus);
        bonusText = view.findViewById(R.id.bonus_text);
    }

    @Override
    public final void bind(int adapterPosition) {
        OfferItem offer = (OfferItem) adapter.items.get(adapterPosition);

        // Guards the cast below. A row of another type is logged and left unbound.
        if (offer.type != 3) {
            AppLog.log(1, "OFFER", "onBind should be OFFERWALL_TYPE_CUSTOM_OFFERWALL");
            return;
        }

        CustomOffer customOffer = (CustomOffer) offer;

        // Throws ClassCastException if the adapter is hosted by anything other than an
        // OfferwallsFragment.
        OfferwallsFragment host = (OfferwallsFragment) adapter.host;

        if (customOffer.disabled == 1) {
            descText.setTextColor(host.getResources().getColor(R.color.whiteDisabled));
            view.setBackgroundResource(R.drawable.button6cgrey2);
        } else {
            descText.setTextColor(defaultDescColors);
        }

        // Zero or negative bonus hides the badge. Example: bonus 15 shows "+15%". %%
        // prints a literal percent sign, and Locale.US keeps ASCII digits.
        if (customOffer.bonus > 0) {
            bonusLayout.setVisibility(View.VISIBLE);
            String bonusCalc = String.format(Locale.US, "+%d%%", customOffer.bonus);
            bonusText.setText(bonusCalc);
        } else {
            bonusLayout.setVisibility(View.GONE);
        }

        // A null or empty tag hides the tag badge.
        if (customOffer.tag != null && !customOffer.tag.isEmpty()) {
            tagLayout.setVisibility(View.VISIBLE);
            String tag = String.format(Locale.US, "%s", customOffer.tag);
            tagText.setText(tag);
        } else {
            tagLayout.setVisibility(View.GONE);
        }

        // Glide.with(host) ties the load to the fragment's lifecycle, and loading into the same
        // view replaces any earlier request for it.
        Glide.with(host).load(customOffer.imageUrl).into(logo);
        descText.setText(customOffer.title);

        // A fresh listener on each bind holds the current offer, so a recycled row opens the item
        // it now shows.
        view.setOnClickListener(new OfferClickListener(2, this, customOffer));

        // Color.parseColor throws IllegalArgumentException if the offer's colour string cannot be
        // parsed.
        host.setButtonBackground(Color.parseColor(customOffer.color),  view);
    }
}
