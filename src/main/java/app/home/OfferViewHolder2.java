/*
 * Binds an offer row in the home list from the OfferLink item at the given adapter position. bind
 * checks the item type, shows a countdown when the offer has seconds left, and fills in the title,
 * logo, description and reward. Non-custom offers show a reward summed from their events and click
 * through ClickHandler2. Custom offers take an optional drawable logo, reward text, tag and tag
 * color from the item and click through ClickHandler. A custom row with a color is taken out of
 * recycling, so its background is not reused.
 */
package app.home;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.R;
import com.dorvefen.privevo.home.HomeFragment;
import com.dorvefen.privevo.views.TimerView;
import com.bumptech.glide.Glide;

import app.api.ServerApi;
import logging.AppLog;
import app.privevo.ui.ClickHandler;
import app.privevo.ui.ClickHandler2;
import app.privevo.ui.MultiModeTimer;
import app.privevo.ui.MultiTypeAdapter;

import java.text.DecimalFormat;
import java.util.Locale;

public final class OfferViewHolder2 extends BaseHomeViewHolder {


    public final TextView descView;
    public final MultiTypeAdapter adapter;
    public final ImageView logoView;
    public final TextView rewardView;
    public final TextView tagTextView;
    public final LinearLayout tagLayout;
    public final TextView titleView;
    public final View topView;

    public OfferViewHolder2(MultiTypeAdapter multiTypeAdapter, View view) {
        super(view);
        this.adapter = multiTypeAdapter;
        // rootView comes from BaseHomeViewHolder and is set again here, so the lookups below
        // search this row's view.
        this.rootView = view;
        // Here R is the com.appsflyer R class imported above; the title lookup uses it too, while
        // the other lookups name the app's R explicitly.
        this.topView = this.rootView.findViewById(R.id.top);
        this.titleView = rootView.findViewById(R.id.title);
        this.descView = rootView.findViewById(com.dorvefen.privevo.R.id.desc);

        this.rewardView = rootView.findViewById(com.dorvefen.privevo.R.id.reward);
        this.logoView = rootView.findViewById(com.dorvefen.privevo.R.id.imageview_logo);

        this.tagLayout = rootView.findViewById(com.dorvefen.privevo.R.id.tag);

        this.tagTextView = rootView.findViewById(com.dorvefen.privevo.R.id.tag_text);

    }

    public static final int INITIAL_STATE;
    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void bind(int i) {
        // Assumes adapter.items holds HomeItem objects. Any type other than 7 is logged and the
        // row is left unbound, so it keeps whatever it last showed.
        HomeItem homeItem = (HomeItem) this.adapter.items.get(i);
        if (homeItem.type != 7) {
            AppLog.log(1, "OFFER", "onBind should be HOME_TYPE_OFFER");
            return;
        }
        OfferLink offer = (OfferLink) homeItem;

        View top = this.topView;
        // Rows are reused, so the timer area is hidden explicitly when no seconds remain;
        // otherwise a reused row would still show the previous offer's timer.
        if (offer.remainingSeconds > 0)
        {
            top.setVisibility(View.VISIBLE);
            ((TimerView) top.findViewById(com.dorvefen.privevo.R.id.timer)).setPrefix("Ends in:");

            TimerView timerView = (TimerView) top.findViewById(com.dorvefen.privevo.R.id.timer);
            long seconds = offer.remainingSeconds;
            if (seconds <= 0L) {
                timerView.updateDisplay(0L);
            } else {
                // Restart the countdown, ticking once per second
                CountDownTimer running = timerView.countDownTimer;
                // Cancelling the old timer keeps two timers from writing to the same view after
                // the row is rebound.
                if (running != null) {
                    running.cancel();
                }
                timerView.updateDisplay(seconds);
                // Total length is seconds times 1000 ms with one tick every 1000 ms; for example,
                // 90 seconds gives a 90000 ms timer. The timer is stored on the view so the next
                // bind can cancel it.
                timerView.countDownTimer = new MultiModeTimer(timerView, 1000L * seconds, 1000L, 7).start();
            }

        }
        else {
            top.setVisibility(View.GONE);
        }

        this.titleView.setText(offer.title);
        // Any type other than "custom" takes the offerwall path. type must not be null, because
        // equals is called on it.
        if (!offer.type.equals("custom")) {
        // Offerwall offer: the reward shown is the sum of its events
        Glide.with((HomeFragment) this.adapter.host).load(offer.imageUrl).into(logoView);
        this.descView.setText(offer.description);
        this.rewardView.setVisibility(View.VISIBLE);
        this.tagLayout.setVisibility(View.GONE);
        int totalReward = 0;
        // For example, events worth 500, 1200 and 300 add up to 2000, which shows as "+2,000" in
        // an English locale.
        for (int k = 0; k < offer.events.size(); k++) {
            totalReward += offer.events.get(k).amount;
        }
        try {
            DecimalFormat numberFormat = new DecimalFormat("#,###");
            // DecimalFormat uses the default locale's grouping separator; Locale.US applies only
            // to the "+%s" wrapper.
            this.rewardView.setText(String.format(Locale.US, "+%s", numberFormat.format(Integer.valueOf(totalReward))));
        } catch (NumberFormatException unused) {
            new ServerApi(2);
            ServerApi.sendErrorReport("NumberFormatException " + totalReward);
            this.rewardView.setText(totalReward);
        }
        // The click handler receives the same computed total that the row displays.
        this.rootView.setOnClickListener(new ClickHandler2(this, offer, totalReward, 2));
        }
        else
        {
            // A logo starting with "drawable/" names a packaged resource. getIdentifier resolves
            // it against the app's package and returns 0 when no such resource exists.
            if (offer.imageUrl.startsWith("drawable/")) {
                ImageView imageView = logoView;
                String resourceName = offer.imageUrl;
                int res = imageView.getContext().getResources().getIdentifier(resourceName, null, imageView.getContext().getPackageName());
                imageView.setImageResource(res);
            }
            else {
                Glide.with((HomeFragment) this.adapter.host).load(offer.imageUrl).into(logoView);
            }
            this.descView.setText(offer.customDescription);
            this.rootView.setOnClickListener(new ClickHandler(22, this, offer));
            String rewardText = offer.rewardText;
            // Both branches set visibility because a reused row may arrive with the reward hidden
            // or shown from an earlier offer.
            if (rewardText.isEmpty()) {
                this.rewardView.setVisibility(View.GONE);
            } else {
                this.rewardView.setVisibility(View.VISIBLE);
                this.rewardView.setText(rewardText);
            }
            String tagText = offer.tagText;
            if (!tagText.isEmpty()) {
                this.tagLayout.setVisibility(View.VISIBLE);
                this.tagTextView.setText(tagText);
            } else {
                this.tagLayout.setVisibility(View.GONE);
            }
            // Either ":RRGGBB" for a single color or "RRGGBB:RRGGBB" for a gradient
            String tagColor = offer.tagColor;
            // An empty color leaves the row's background as it is.
            if (!tagColor.isEmpty()) {
                // For example, ":1E88E5" loses its colon and becomes "#FF1E88E5", a fully opaque
                // single color.
                if (tagColor.startsWith(":")) {
                    ((HomeFragment) this.adapter.host).applyButtonBackground(Color.parseColor("#FF" + tagColor.substring(1)), this.rootView);
                } else {
                    // For example, "FF0000:0000FF" splits at the first colon into "FF0000" and
                    // "0000FF", and each half gets the "#FF" alpha prefix before parsing.
                    String colorStart = tagColor.substring(0, tagColor.indexOf(":"));
                    String colorEnd = tagColor.substring(tagColor.indexOf(":") + 1);
                    ((HomeFragment) this.adapter.host).applyGradientBackground(this.rootView, Color.parseColor("#FF" + colorStart), Color.parseColor("#FF" + colorEnd));
                }
                // The background was just replaced for this one offer, so the holder is kept out
                // of the recycle pool and that color cannot appear on another row.
                setIsRecyclable(false);
            }
        }
    }
}
