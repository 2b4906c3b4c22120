// Stand-in for the CountryCodePicker library (not served here): shows the chosen country's calling code, lets the user pick another, and checks the number typed in the linked field.
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.android.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.survey2.FormTextWatcher;
import app.survey2.SurveyTextWatcher;
import country.CountryItem;

public class CountryCodePicker extends TextView {
    private static final PhoneNumberUtil PHONE = PhoneNumberUtil.getInstance();

    /** The picker itself (the list dialog works on it). */
    public final CountryCodePicker C = this;
    /** Last validity reported. */
    public boolean C0;
    /** Detect the country from the area code typed. */
    public boolean E0 = true;
    /** Last area code looked up. */
    public String F0;
    /** Cursor to restore after an area-code change of country. */
    public int G0;
    /** The next country change comes from the area code. */
    public boolean H0;
    public PhoneNumberValidityChangeListener J0;
    /** Area codes of the selected calling code, if it is shared by several countries. */
    public AreaCodes R0;
    /** Remember the last selection in preferences. */
    public boolean U;
    public final String b = "CCP_PREF_FILE";
    public final Context e;
    public final String f0 = "ccp_last_selection";
    private List<String> excluded = new ArrayList<>();
    private CountryItem selected;
    private EditText carrierNumber;
    private OnCountryChangeListener countryListener;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        e = context;
        setGravity(Gravity.CENTER_VERTICAL);
        String code = Locale.getDefault().getCountry();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("ccp_defaultNameCode".equals(attrs.getAttributeName(i))) code = attrs.getAttributeValue(i);
            }
        }
        setSelectedCountry(country(code.isEmpty() ? "US" : code));
        setOnClickListener(v -> showPicker());
    }

    /** The selected country. */
    public static CountryItem a(CountryCodePicker picker) {
        return picker.selected;
    }

    private static CountryItem country(String nameCode) {
        String region = nameCode.toUpperCase(Locale.ROOT);
        return new CountryItem(region.toLowerCase(Locale.ROOT), String.valueOf(PHONE.getCountryCodeForRegion(region)),
                new Locale("", region).getDisplayCountry());
    }

    private List<CountryItem> countries() {
        ArrayList<CountryItem> list = new ArrayList<>();
        for (String region : PHONE.getSupportedRegions()) {
            if (!excluded.contains(region.toLowerCase(Locale.ROOT))) list.add(country(region));
        }
        list.sort((x, y) -> x.name.compareToIgnoreCase(y.name));
        return list;
    }

    private void showPicker() {
        List<CountryItem> list = countries();
        CharSequence[] names = new CharSequence[list.size()];
        for (int i = 0; i < names.length; i++) names[i] = list.get(i).name + " (+" + list.get(i).phoneCode + ")";
        new AlertDialog.Builder(getContext()).setItems(names, (dialog, which) -> setSelectedCountry(list.get(which))).show();
    }

    public void setSelectedCountry(CountryItem country) {
        if (country == null) return;
        boolean changed = !country.equals(selected);
        selected = country;
        setText("+" + country.phoneCode + "  " + country.code.toUpperCase(Locale.ROOT));
        R0 = PHONE.getRegionCodeForCountryCode(Integer.parseInt(country.phoneCode)).equals("US") ? new AreaCodes(country.phoneCode, 3) : null;
        if (H0) {
            H0 = false;
            if (carrierNumber != null && G0 <= carrierNumber.length()) Selection.setSelection(carrierNumber.getText(), G0);
        }
        if (changed && countryListener != null) countryListener.onCountrySelected();
        reportValidity();
    }

    public void setCountryForNameCode(String nameCode) {
        setSelectedCountry(country(nameCode));
    }

    public String getSelectedCountryNameCode() {
        return selected.code;
    }

    public void setExcludedCountries(String nameCodes) {
        excluded = new ArrayList<>(Arrays.asList(nameCodes.toLowerCase(Locale.ROOT).replace(" ", "").split(",")));
        if (excluded.contains(selected.code)) {
            List<CountryItem> list = countries();
            if (!list.isEmpty()) setSelectedCountry(list.get(0));
        }
    }

    public Locale getLanguageToApply() {
        return Locale.getDefault();
    }

    public void setEditText_registeredCarrierNumber(EditText editText) {
        carrierNumber = editText;
        editText.addTextChangedListener(new FormTextWatcher(this));
        editText.addTextChangedListener(new SurveyTextWatcher(this, 4));
        reportValidity();
    }

    public EditText getEditText_registeredCarrierNumber() {
        return carrierNumber;
    }

    private String digits() {
        return carrierNumber == null ? "" : carrierNumber.getText().toString().replaceAll("[^0-9]", "");
    }

    /** +, calling code and national number; empty while no digit is typed. */
    public String getFullNumberWithPlus() {
        String digits = digits();
        if (digits.isEmpty()) return "";
        try {
            return PHONE.format(PHONE.parse(digits, selected.code.toUpperCase(Locale.ROOT)), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (Exception ex) {
            return "+" + selected.phoneCode + digits;
        }
    }

    /** isValidFullNumber */
    public boolean e() {
        String digits = digits();
        try {
            return !digits.isEmpty() && PHONE.isValidNumber(PHONE.parse(digits, selected.code.toUpperCase(Locale.ROOT)));
        } catch (Exception ex) {
            return false;
        }
    }

    private void reportValidity() {
        if (J0 == null || carrierNumber == null) return;
        boolean valid = e();
        if (valid != C0) {
            C0 = valid;
            J0.onValidityChanged(valid);
        }
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        countryListener = listener;
    }

    public void setPhoneNumberValidityChangeListener(PhoneNumberValidityChangeListener listener) {
        J0 = listener;
        C0 = !e();
        reportValidity();
    }

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    public interface PhoneNumberValidityChangeListener {
        void onValidityChanged(boolean isValidNumber);
    }

    /** Area codes of a calling code shared by several countries: the first b digits decide the country. */
    public static final class AreaCodes {
        public final int b;
        private final String phoneCode;

        AreaCodes(String phoneCode, int length) {
            this.phoneCode = phoneCode;
            this.b = length;
        }

        public CountryItem a(Context context, Locale language, String areaCode) {
            try {
                String region = PHONE.getRegionCodeForNumber(PHONE.parse("+" + phoneCode + areaCode + "5550123", null));
                return country(region == null ? PHONE.getRegionCodeForCountryCode(Integer.parseInt(phoneCode)) : region);
            } catch (Exception ex) {
                return country(PHONE.getRegionCodeForCountryCode(Integer.parseInt(phoneCode)));
            }
        }
    }
}
