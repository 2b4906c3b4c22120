/*
 * Shows one gift card's details and holds the purchase state that the listeners share.
 * onViewCreated reads balance, country and productid from the arguments, binds the views and
 * attaches the buy listener with action 0. It then sends a giftcard_details request whose response
 * goes to a ServerResponseHandler. AmountSelectedListener writes cardAmount, cardCost and
 * affordable from the spinner, and GiftCardClickListener reads them, together with giftCard, when
 * the buy button is pressed.
 */
package app.giftcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.R;

import app.privevo.ui.ServerResponseHandler;

import app.api.ApiRequest;

import java.util.Locale;

public class GiftCardDetailsFragment extends Fragment {
    public static final int INITIAL_VALUE = 0;
    public TextView title, description, redeemText, insufficientBalance, countryInfo, termsText, rangeCurrency;
    public CheckBox termsCheckBox;

    public ImageView logo;
    public int productId;

    public Spinner amountSpinner;
    public View layout;

    public View rangeLayout, buyButton;
    public EditText rangeValue;

    /**
     * AmountSelectedListener compares this directly with cardCost, so both must be in the same
     * scaled units.
     */
    public long balance = 0;
    /**
     * Stays false until a spinner selection prices an amount within balance, so the buy button
     * does nothing before then.
     */
    public boolean affordable = false;
    public double cardAmount = 0;

    public int cardCost = 0;
    public GiftCard giftCard = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_giftcard_details, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();

        // Arguments are required: a fragment created without them fails here with a
        // NullPointerException.
        balance = arguments.getLong("balance");

        String country = arguments.getString("country");
        productId = arguments.getInt("productid");

        layout = view.findViewById(R.id.layout_00);
        logo = view.findViewById(R.id.imageview_logo);
        title = view.findViewById(R.id.title);
        countryInfo = view.findViewById(R.id.country_info);

        description = view.findViewById(R.id.desc);

        termsCheckBox = view.findViewById(R.id.checkBox3);
        termsText = view.findViewById(R.id.checkBox3_textview);
        amountSpinner = view.findViewById(R.id.spinner);

        rangeLayout = view.findViewById(R.id.range_layout);
        rangeValue = view.findViewById(R.id.range_value);
        rangeCurrency = view.findViewById(R.id.range_currency);

        redeemText = view.findViewById(R.id.redeem_text);
        buyButton = view.findViewById(R.id.button);

        insufficientBalance = view.findViewById(R.id.insufficient_balance);

        buyButton.setOnClickListener(new GiftCardClickListener(this, 0));

        final String url = "/getdata";
        // Formatted with Locale.US so productId gets plain ASCII digits. For example, country "US"
        // and id 123 give data=giftcard_details&extra=US,123.
        String data = "data=giftcard_details&extra=" + String.format(Locale.US, "%s,%d", country, productId);

        new ApiRequest(url, data, 42, new ServerResponseHandler(this, 16), 0).execute(0);
    }
}
