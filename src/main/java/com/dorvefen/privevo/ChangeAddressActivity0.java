/*
 * Lists coins fetched from "/getdata" and lets the user pick one. loadCoins shows a waiting layout
 * and starts an ApiRequest whose MultiCallback is handed this activity; showMainLayout switches
 * back to the main layout. populateCoins stores the list and inflates one row per coin whose
 * autoSelect flag is false, appending the rows in list order. A RESULT_OK for request code 44644
 * clears those rows and reloads, so the list always reflects the latest fetch.
 */
package com.dorvefen.privevo;

import logging.AppLog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import app.api.ApiRequest;
import app.callbacks.MultiCallback;
import app.dispatch.OptionsHost;
import res.DrawableLoader;
import app.privevo.ui.ClickHandler;
import app.privevo.ui.WithdrawalInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChangeAddressActivity0 extends OptionsHost {

    public static final int DEFAULT_CODE = 0;
    public ConstraintLayout mainLayout;
    public LinearLayout waitingLayout;
    public LinearLayout coinsLayout;
    /**
     * Raw list of WithdrawalInfo objects as last given to populateCoins; it may be null.
     */
    public List coins;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address0);
        mainLayout = (ConstraintLayout) findViewById(R.id.main_layout);
        waitingLayout = (LinearLayout) findViewById(R.id.waiting_layout);
        coinsLayout = (LinearLayout) findViewById(R.id.layout_coins);

        loadCoins();
    }

    /**
     * The waiting layout stays visible until showMainLayout is called.
     */
    public void loadCoins() {
        waitingLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        new ApiRequest("/getdata", "data=allcoindetails", 42, new MultiCallback(this, 25), 0).execute(0);
    }

    public void showMainLayout() {
        waitingLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    public void populateCoins(ArrayList coins) {
        this.coins = coins;
        // A null list is logged and leaves the coin rows untouched.
        if (null != coins) {
            int position = 0;
            for (Iterator it = coins.iterator(); it.hasNext(); ) {
                WithdrawalInfo coin = (WithdrawalInfo) it.next();
                // Coins with autoSelect set get no row and do not advance position.
                if (!coin.autoSelect) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // Converts dp to pixels, rounding with +0.5. At density 2, 20dp gives 40 and
                    // 10dp gives 20; 0dp gives 0.
                    float f = getResources().getDisplayMetrics().density;
                    int i = (int) (20F * f + 0.5F);
                    int j = (int) (10F * f + 0.5F);
                    int k = (int) (0.0F * f + 0.5F);
                    // These three lines swap i and j, so i ends as the 10dp value and j as the
                    // 20dp value.
                    int l = i;
                    i = j;
                    j = l;
                    // setMargins takes left, top, right, bottom, so this is 20dp, 10dp, 20dp, 0.
                    // At density 2 that is 40, 20, 40, 0 px.
                    params.setMargins(j, i, l, k);
                    // mainLayout is given only for layout parameters, with attachToRoot false; the
                    // row is added to coinsLayout below.
                    View coinLayout = getLayoutInflater().inflate(R.layout.fragment_setaddress_coins_coin_layout, mainLayout, false);
                    ImageView coinImage = (ImageView) coinLayout.findViewById(R.id.coin_image);
                    TextView coinName = (TextView) coinLayout.findViewById(R.id.coin_name);
                    TextView coinConversionInfo = (TextView) coinLayout.findViewById(R.id.coin_conversion_info);
                    coinConversionInfo.setTypeface(Typeface.MONOSPACE);

                    // built-in icons for known coins, otherwise the icon URL or a placeholder
                    if (coin.accountLevel == 0)
                        coinImage.setImageDrawable(DrawableLoader.getDrawable(getResources(), R.drawable.ic_nano, null));
                    else if (coin.accountLevel == 1)
                        coinImage.setImageDrawable(DrawableLoader.getDrawable(getResources(), R.drawable.ic_banano_icon, null));
                    else if (coin.accountLevel == 2)
                        coinImage.setImageDrawable(DrawableLoader.getDrawable(getResources(), R.drawable.ic_bitcoin_icon, null));
                    else if (coin.accountLevel == 4)
                        coinImage.setImageDrawable(DrawableLoader.getDrawable(getResources(), R.drawable.ic_litecoin_icon, null));
                    else if (coin.accountLevel == 5)
                        coinImage.setImageDrawable(DrawableLoader.getDrawable(getResources(), R.drawable.doge, null));
                    else {
                        // Any accountLevel other than 0, 1, 2, 4 or 5 lands here. A non-empty
                        // subtitle is loaded as an image through Glide, and an empty one gets the
                        // help icon.
                        if (coin.subtitle.isEmpty())
                            coinImage.setImageDrawable(DrawableLoader.getDrawable(getResources(), R.drawable.ic_help_outline_black_24dp, null));
                        else
                            Glide.get(this).e(this).load(coin.subtitle).into(coinImage);
                    }

                    // An empty currency code gives "Name "; otherwise the result is "Name (CODE)".
                    if (coin.currencyCode.isEmpty()) {
                        coinName.setText(String.format("%s ", coin.displayName));
                    } else {
                        coinName.setText(String.format("%s (%s)", coin.displayName, coin.currencyCode));
                    }

                    // accentColor is stored without the '#'. Color.parseColor throws
                    // IllegalArgumentException on a string it cannot parse.
                    coinName.setTextColor(Color.parseColor("#" + coin.accentColor));
                    // A long label is cut in the middle on one line, so both of its ends stay
                    // visible.
                    coinConversionInfo.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    coinConversionInfo.setMaxLines(1);
                    coinConversionInfo.setText(coin.label);
                    // The click handler gets this coin's own WithdrawalInfo, so each row acts on
                    // its own coin.
                    coinLayout.setOnClickListener(new ClickHandler(1, this, coin));
                    // position counts only the rows actually added, so they appear in list order.
                    coinsLayout.addView(coinLayout, position, params);
                    position++;
                }
            }

        } else {
            AppLog.log(2, "coin: null");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // an address was changed: reload the coin list
        if (resultCode == RESULT_OK) {
            if (requestCode == 44644) {
                // The rows are cleared first because populateCoins only appends, and without this
                // the reload would duplicate every row.
                coinsLayout.removeAllViews();
                loadCoins();
            }
        }
    }

}
