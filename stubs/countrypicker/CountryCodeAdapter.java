// Stand-in for the country picker's searchable dialog adapter.
package countrypicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.List;

import country.CountryAdapter;
import country.CountryItem;

public final class CountryCodeAdapter extends CountryAdapter {
    public final List<CountryItem> allCountries;
    public List<CountryItem> filteredCountries;
    /** Shown when the query matches nothing. */
    public final View notFoundView;
    public final View clearButton;

    public CountryCodeAdapter(Context context, List<CountryItem> allCountries, CountryCodePicker countryPicker, Dialog dialog, View notFoundView, View clearButton) {
        super(context, new ArrayList<>(allCountries), countryPicker, dialog);
        this.allCountries = allCountries;
        this.filteredCountries = countries;
        this.notFoundView = notFoundView;
        this.clearButton = clearButton;
    }

    /** Countries whose name, code or calling code contains the (lower-case) query; they become the rows shown. */
    public List<CountryItem> filterCountries(String query) {
        List<CountryItem> result = new ArrayList<>();
        for (CountryItem country : allCountries) {
            if (country.name.toLowerCase().contains(query) || country.code.contains(query) || country.phoneCode.contains(query)) {
                result.add(country);
            }
        }
        countries = result;
        return result;
    }
}
