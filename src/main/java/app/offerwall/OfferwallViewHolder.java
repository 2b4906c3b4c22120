/*
 * Binds view type 0 (OfferwallItem) rows of a MultiTypeAdapter. The constructor resolves the child
 * views once and keeps the default text colours. bind takes the item at the position, checks its
 * type and applies disabled styling and the bonus and tag badges. It then decides the row's
 * visibility, since kind 4 is shown only when the hosting MainActivity reports Playtime as
 * available, and sends a Playtime user event when it does. Finally it sets the logo resource, the
 * title, a click listener and a background from the item's colour string.
 */
package app.offerwall;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.OfferwallsFragment;
import com.dorvefen.privevo.R;

import app.base.BaseViewHolder;
import app.privevo.ui.MultiTypeAdapter;
import logging.AppLog;

import io.privonor.sdk.Playtime;
import io.privonor.sdk.PlaytimeNotInitializedException;

import java.util.Locale;

public final class OfferwallViewHolder extends BaseViewHolder {

    public static final int unusedFlag = 0;

    public final MultiTypeAdapter adapter;
    public final ImageView logo;
    public final TextView descText;
    public final View bonusLayout;
    public final TextView bonusText;
    public final LinearLayout tagLayout;
    public final TextView tagText;
    /**
     * Lets an enabled item reset text that a disabled item greyed earlier in this recycled holder.
     */
    private final ColorStateList defaultDescColors;

    public OfferwallViewHolder(MultiTypeAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.view = itemView;
        logo = view.findViewById(R.id.imageview_logo);
        descText = view.findViewById(R.id.textview_desc);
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

        // Guards the cast to OfferwallItem. A mismatched row is logged and returned from
        // unchanged.
        if (offer.type != 0) {
            AppLog.log(1, "OFFER", "onBind should be OFFERWALL_TYPE_OFFERWALL");
            return;
        }

        OfferwallItem offerwallItem = (OfferwallItem) offer;

        // Requires the adapter's host to be an OfferwallsFragment, or the cast throws.
        OfferwallsFragment host = (OfferwallsFragment) adapter.host;

        if (offerwallItem.disabled == 1) {
            descText.setTextColor(host.getResources().getColor(R.color.whiteDisabled));
            view.setBackgroundResource(R.drawable.button6cgrey2);
        } else {
            descText.setTextColor(defaultDescColors);
        }

        // Example: bonus 5 shows "+5%". Zero or negative hides the badge.
        if (offerwallItem.bonus > 0) {
            bonusLayout.setVisibility(View.VISIBLE);
            String bonusCalc = String.format(Locale.US, "+%d%%", offerwallItem.bonus);
            bonusText.setText(bonusCalc);
        } else {
            bonusLayout.setVisibility(View.GONE);
        }

        if (offerwallItem.tag != null && !offerwallItem.tag.isEmpty()) {
            tagLayout.setVisibility(View.VISIBLE);
            String tag = String.format(Locale.US, "%s", offerwallItem.tag);
            tagText.setText(tag);
        } else {
            tagLayout.setVisibility(View.GONE);
        }

        // the Playtime offerwall is only shown when the activity allows it
        if (offerwallItem.kind == 4) {
            // Needs the fragment's activity to be a MainActivity, whose playtimeAvailable flag
            // decides this row's visibility.
            if (((MainActivity) host.getActivity()).playtimeAvailable) {
                try {
                    // Sent on every bind of a visible kind 4 row. Catching the exception lets
                    // binding go on when Playtime is not initialized.
                    Playtime.sendUserEvent(host.getActivity(), 14, null);
                } catch (PlaytimeNotInitializedException playtimeNotInitializedException) {
                    // the event is skipped when Playtime is not initialized
                }
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            // Visibility is set in every branch, so a holder hidden for an unavailable Playtime
            // row shows again when it is rebound to another kind.
            view.setVisibility(View.VISIBLE);
        }

        logo.setImageResource(offerwallItem.imageRes);
        descText.setText(offerwallItem.title);

        // A new listener per bind holds the current item, so a recycled row reacts for what it now
        // displays.
        view.setOnClickListener(new OfferClickListener(3, this, offerwallItem));

        // Color.parseColor throws IllegalArgumentException if the colour string is malformed.
        host.setButtonBackground(Color.parseColor(offerwallItem.color), view);
    }
}
