/*
 * Lists gift cards for a chosen country and fetches them from the server. onViewCreated wires a
 * RecyclerView to a MultiTypeAdapter over a list that starts empty. It sets up the country picker
 * with "ir" excluded and a CallbackRouter for country changes, stores the balance argument, and
 * requests the list with an empty country code. loadGiftCards sends the giftcards request with an
 * AlertDialogBuilder as its response handler. parseGiftCards turns a JSON array string into
 * GiftCard objects.
 */
package app.giftcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;
import com.hbb20.CountryCodePicker;

import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.MultiTypeAdapter;

import app.badge.SpacingDecoration;

import app.api.ApiRequest;
import app.api.ServerApi;

import app.ui.CallbackRouter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftCardsFragment extends Fragment {
    public CountryCodePicker countryPicker;

    public ConstraintLayout root;
    public LinearLayout layout;
    public RecyclerView giftCardList;
    public MultiTypeAdapter adapter;
    public long balance = 0;

    public boolean initialLoad = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_giftcard, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        root = (ConstraintLayout) view.findViewById(R.id.root);
        layout = (LinearLayout) view.findViewById(R.id.layout_00);

        giftCardList = (RecyclerView) view.findViewById(R.id.giftcards);

        SpacingDecoration decorator = new SpacingDecoration(this);
        giftCardList.i(decorator);

        ArrayList<GiftCard> list = new ArrayList<>();
        adapter = new MultiTypeAdapter(this, list, 8);

        getActivity();
        LinearLayoutManager lm = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        giftCardList.setLayoutManager(lm);
        giftCardList.setAdapter(adapter);
        giftCardList.setHasFixedSize(true);

        countryPicker = (CountryCodePicker) view.findViewById(R.id.ccp);
        countryPicker.setExcludedCountries("ir");
        countryPicker.setOnCountryChangeListener(new CallbackRouter(this, 13));

        balance = getArguments().getLong("balance");

        // Starts with an empty country code, so the first request ends in extra= with nothing
        // after it.
        loadGiftCards("");
    }

    public final void loadGiftCards(String countryIso) {
        // countryIso is appended as given, without URL encoding.
        String data = "data=giftcards&extra=" + countryIso;
        new ApiRequest("/getdata", data, 42, new AlertDialogBuilder(this, 22), 0).execute(0);
    }

    public static ArrayList<GiftCard> parseGiftCards(String data) {
        ArrayList<GiftCard> list = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);

                int productId = object.getInt("i");
                // The value is discarded, but getInt still throws if b is missing or not a number,
                // and that ends parsing.
                object.getInt("b");
                String country = object.getString("c");
                String name = object.getString("n");
                String logoUrl = object.getString("l");
                String currency = object.getString("rC");

                String type = object.getString("t");

                // v holds [cardValue, baseValue] pairs. For example, [[10, 9.5], [25, 23.7]]
                // becomes {10.0=9.5, 25.0=23.7}, and a repeated cardValue keeps the later pair.
                HashMap<Double, Double> denominations = new HashMap<>();
                JSONArray valuesA = object.getJSONArray("v");
                for (int j = 0; j < valuesA.length(); j++) {
                    JSONArray value = valuesA.getJSONArray(j);

                    double cardValue = value.getDouble(0);
                    double baseValue = value.getDouble(1);

                    denominations.put(cardValue, baseValue);
                }

                list.add(new GiftCard(productId, country, name, logoUrl, currency, type, denominations));
            }
        } catch (JSONException e) {
            ServerApi.sendDebugLog("GIFTCARDS", "Error: " + e.getMessage());
        }
        return list;
    }
}
