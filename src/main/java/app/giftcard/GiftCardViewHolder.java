/*
 * Binds one GiftCard row of the gift-card list. It loads the logo into the ImageView with Glide,
 * shows the product name and the span of face values, and makes the logo clickable through a
 * ClickHandler that carries the card. The card comes from the adapter's items at the bound
 * position. The Glide request is tied to the adapter's host, which must be a GiftCardsFragment for
 * the cast to succeed.
 */
package app.giftcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvefen.privevo.R;
import com.bumptech.glide.RequestBuilder;

import app.privevo.ui.ClickHandler;
import app.privevo.ui.MultiTypeAdapter;

import app.image2.LoadingViewTask;

import app.base.BaseViewHolder;

import decoding.DecodeOptions;

import app.imageload.LoadOptions;

import bitmap.BitmapFormat;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Map;

public final class GiftCardViewHolder extends BaseViewHolder {
    public final MultiTypeAdapter adapter;
    public final ImageView logo;
    public final TextView nameView;
    public final TextView valueView;

    public GiftCardViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        logo = (ImageView) itemView.findViewById(R.id.imageview_logo);
        nameView = (TextView) itemView.findViewById(R.id.name);
        valueView = (TextView) itemView.findViewById(R.id.value);
    }

    @Override
    public final void bind(int position) {
        GiftCard giftCard = ((GiftCard) this.adapter.items.get(position));

        ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide
                .with(((GiftCardsFragment) adapter.host))
                .load(giftCard.logoUrl)
                .c())
                .D_2(new LoadOptions().size(500, 500))
                .D_2(new LoadOptions()
                    .set(LoadingViewTask.FORMAT_OPTION, BitmapFormat.PREFER_RGB_565)
                    .set(DecodeOptions.FORMAT_OPTION, BitmapFormat.PREFER_RGB_565))
                .q())
                .into(logo);

        // Find min and max of the amounts
        double minValue = 999_999_999, maxValue = 0;
        // Only the keys, which are the face values, are scanned; the base values play no part in
        // the displayed range.
        for (Map.Entry<Double, Double> elem : giftCard.denominations.entrySet()) {
            if (elem.getKey() < minValue)
                minValue = elem.getKey();

            if (elem.getKey() > maxValue)
                maxValue = elem.getKey();
        }

        // Prints at most two decimals and no trailing zeros, so 12.5 prints as "12.5" and 10.0 as
        // "10".
        DecimalFormat format = new DecimalFormat("#.##");

        String amount = "";
        // Equal ends mean there is one distinct face value. For example, keys {25} show "25 USD",
        // and keys {10, 25, 50} show "10 USD - 50 USD".
        if (maxValue == minValue) {
            amount = String.format(Locale.US, "%s %s",
                    format.format(minValue), giftCard.currency);
        } else {
            amount = String.format(Locale.US, "%s %s - %s %s",
                    format.format(minValue), giftCard.currency, format.format(maxValue), giftCard.currency);
        }
        valueView.setText(amount);

        nameView.setText(giftCard.productName);

        logo.setOnClickListener(new ClickHandler(18, this, giftCard));
    }
}
