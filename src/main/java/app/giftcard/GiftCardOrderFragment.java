/*
 * Shows the details of one gift card order from the fragment arguments and wires its confirm and
 * cancel buttons. onViewCreated reads the order values from the arguments, fills the text views
 * and hands those values to a GiftCardOrderClickListener. It then asks /getdata for the email. The
 * listener reads email and layoutRoot back from this fragment when tapped.
 */
package app.giftcard;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.R;

import app.privevo.ui.ServerResponseHandler;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import app.api.ApiRequest;

public class GiftCardOrderFragment extends Fragment {
    public View cancelButton;
    public TextView countryView;
    public TextView costView;
    public View confirmButton;
    public TextView emailView;
    /**
     * Starts empty, so the confirm listener shows its email notice until this field is given a
     * non-empty value.
     */
    public String email = "";
    public TextView amountView;
    public TextView nameView;
    public TextView orderPlacedView;

    public View layoutRoot;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_giftcard_order, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        int productId;
        double cardAmount;
        String cardCurrency;
        String country;
        super.onViewCreated(view, savedInstanceState);

        // "#.##" drops trailing zeros and keeps at most two decimals: 25.0 prints "25" and 12.5
        // prints "12.5". The decimal separator follows the device's default locale, since only the
        // surrounding String.format is pinned to Locale.US.
        NumberFormat decimalFormat = new DecimalFormat("#.##");
        BaseBundle arguments = getArguments();
        productId = arguments.getInt("productid");
        String productName = arguments.getString("productName");
        cardAmount = arguments.getDouble("cardAmount");
        long cardCost = arguments.getLong("cardCost");
        country = arguments.getString("country");
        cardCurrency = arguments.getString("cardCurrency");
        // Every view must be looked up before the setText and listener calls below, which
        // dereference these fields.
        layoutRoot = view.findViewById(R.id.layout_00);
        orderPlacedView = view.findViewById(R.id.order_placed);
        nameView = view.findViewById(R.id.giftcard_name);
        countryView = view.findViewById(R.id.giftcard_country);
        amountView = view.findViewById(R.id.giftcard_amount);
        costView = view.findViewById(R.id.giftcard_cost);
        emailView = view.findViewById(R.id.giftcard_email);
        cancelButton = view.findViewById(R.id.button_cancel);
        confirmButton = view.findViewById(R.id.button_confirm);
        nameView.setText(productName);
        countryView.setText(country);
        amountView.setText(String.format(Locale.US, "%s %s", decimalFormat.format(cardAmount), cardCurrency));
        // cardCost is a long, which suits %d: for example, 150 displays as "150 nautri".
        costView.setText(String.format(Locale.US, "%d nautri", cardCost));
        // The order values are copied into the listener now, so later changes to the arguments do
        // not reach it.
        confirmButton.setOnClickListener(new GiftCardOrderClickListener(this, productId, cardAmount, cardCurrency, country));
        cancelButton.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(this, 16));
        // The email request is started only after both buttons are wired.
        new ApiRequest("/getdata", "data=email", 42, new ServerResponseHandler(this, 17), 0).execute(0);
    }

}
