/*
 * Routes taps to one of four actions chosen by kind: opening the support form for an offer-history
 * transaction, opening a survey link, moving a calendar to a clamped month, or selecting a country
 * in a picker dialog. The target that built the instance is cast back according to kind, so kind
 * and target must match, and position indexes that target's items. Every branch ends onClick with
 * a return, and the class changes none of its own fields after construction.
 */
package app.survey2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.adscendmedia.sdk.rest.model.Survey;
import com.adscendmedia.sdk.rest.model.Transaction;
import com.dorvefen.privevo.R;
import com.bumptech.glide.d_2;
import com.google.android.material.datepicker.c_2;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.datepicker.o_2;
import com.google.android.material.datepicker.y_2;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import country.CountryAdapter;
import country.CountryItem;
import app.dispatch.HistoryListAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Branch selector: 0 for an offer history row, 1 for a survey row, 2 for a calendar day, and
     * any other value for a country row.
     */
    public final int kind;
    /**
     * Cast to HistoryListAdapter, SurveyListAdapter, y_2 or CountryAdapter according to kind; a
     * mismatch throws ClassCastException on tap.
     */
    public final Object target;
    /**
     * Adapter item index for kinds 0 and 1 and the country branch; for kind 2 it is passed as the
     * first argument to o_2.a.
     */
    public final int position;

    /**
     * Arguments come as (position, kind, target), not in field order; swapping the two ints
     * silently picks a different branch.
     */
    public ClickActionListener(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = 1;
        int i3 = this.position;
        Object obj = this.target;
        switch (i) {
            case 0:
                HistoryListAdapter historyListAdapter = (HistoryListAdapter) obj;
                Transaction transaction = (Transaction) historyListAdapter.getItem(i3);
                Object obj2 = historyListAdapter.owner;
                SupportFragment supportFragment = (SupportFragment) obj2;
                // Transactions 24 hours or older get the support form, and younger ones only get a
                // dialog with the incomplete_offer text. For example, hours 23 sets i2 to 0 and
                // reaches the dialog, while hours 24 keeps i2 at 1 and opens the form.
                int i4 = transaction.hours;
                int i5 = SupportFragment.defaultIndex;
                supportFragment.getClass();
                if (i4 < 24) {
                    i2 = 0;
                }
                if (i2 != 0) {
                    // The form replaces the offer history list.
                    supportFragment.supportContainer.setVisibility(View.VISIBLE);
                    supportFragment.offerHistoryContainer.setVisibility(View.GONE);
                    SupportFragment supportFragment2 = (SupportFragment) obj2;
                    // Every lookup goes through getView(), so the fragment's view must exist when
                    // the row is tapped.
                    TextView textView = (TextView) supportFragment2.getView().findViewById(R.id.incomplete_offer_description);
                    TextView textView2 = (TextView) supportFragment2.getView().findViewById(R.id.incomplete_offer_transaction_payout);
                    TextView textView3 = (TextView) supportFragment2.getView().findViewById(R.id.open_offer_incomplete_transaction_date);
                    TextView textView4 = (TextView) supportFragment2.getView().findViewById(R.id.incomplete_offer_name);
                    EditText editText = (EditText) supportFragment2.getView().findViewById(R.id.support_message_input);
                    EditText editText2 = (EditText) supportFragment2.getView().findViewById(R.id.support_email_input);
                    EditText editText3 = (EditText) supportFragment2.getView().findViewById(R.id.support_name_input);
                    textView.setText(transaction.getDescription());
                    textView4.setText(transaction.getOfferName());
                    // The fields are emptied before this tap's watchers are attached below, so
                    // clearing them does not run those watchers.
                    editText.setText("");
                    editText2.setText("");
                    editText3.setText("");
                    editText2.clearFocus();
                    editText.clearFocus();
                    editText3.clearFocus();
                    // Each watcher is bound to its own field, and FormTextWatcher branches on that
                    // field's id to pick which layout error to clear.
                    editText3.addTextChangedListener(new FormTextWatcher(supportFragment2, editText3));
                    editText2.addTextChangedListener(new FormTextWatcher(supportFragment2, editText2));
                    editText.addTextChangedListener(new FormTextWatcher(supportFragment2, editText));
                    TextInputLayout textInputLayout = (TextInputLayout) supportFragment2.getView().findViewById(R.id.fragment_support_email_layout);
                    TextInputLayout textInputLayout2 = (TextInputLayout) supportFragment2.getView().findViewById(R.id.fragment_support_name_layout);
                    // Error text from an earlier attempt is hidden, so the new form starts without
                    // errors shown.
                    textInputLayout.setErrorEnabled(false);
                    textInputLayout2.setErrorEnabled(false);
                    // Locale.US with an explicit ',' grouping separator gives the same payout
                    // format on every device locale. For example, currencyAdjustment "1234.5"
                    // becomes "+1,234.5". A value that is not a number makes parseDouble throw.
                    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
                    decimalFormatSymbols.setGroupingSeparator(',');
                    decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
                    textView2.setText("+" + decimalFormat.format(Double.parseDouble(transaction.currencyAdjustment)));
                    textView3.setText(d_2.k(transaction.timestamp));
                    // The tapped transaction is kept on the fragment, so the form refers to the
                    // last row opened.
                    supportFragment2.transaction = transaction;
                    return;
                }
                SupportFragment supportFragment3 = (SupportFragment) obj2;
                SupportFragment.showResultDialog(supportFragment3, supportFragment3.getString(R.string.incomplete_offer));
                return;
            case 1:
                SurveyListAdapter surveyListAdapter = (SurveyListAdapter) obj;
                // While isLoading is set, a tap does nothing.
                if (!surveyListAdapter.fragment.isLoading) {
                    Survey survey = (Survey) surveyListAdapter.getItem(i3);
                    Log.d("clicked url: ", survey.clickURL);
                    // The survey URL goes to whatever app handles ACTION_VIEW, and request code 1
                    // routes the result back to the fragment's onActivityResult.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(survey.clickURL));
                    surveyListAdapter.fragment.startActivityForResult(intent, 1);
                    return;
                }
                return;
            case 2:
                y_2 dayClickListener = (y_2) obj;
                // The month built from position and dayClickListener.a.d.b is clamped into
                // calendarConstraints. If its Calendar is before that of bound a, bound a is used.
                // If it is after that of bound b, bound b is used. Otherwise it is kept as built.
                o_2 create = o_2.a(i3, dayClickListener.a.d.b);
                k_2 materialCalendar = dayClickListener.a;
                c_2 calendarConstraints = materialCalendar.c;
                o_2 month = calendarConstraints.a;
                Calendar calendar = month.a;
                Calendar calendar2 = create.a;
                if (calendar2.compareTo(calendar) < 0) {
                    create = month;
                } else {
                    o_2 month2 = calendarConstraints.b;
                    if (calendar2.compareTo(month2.a) > 0) {
                        create = month2;
                    }
                }
                // Only the clamped month reaches materialCalendar, and m(1) follows it.
                materialCalendar.l(create);
                materialCalendar.m(1);
                return;
            default:
                CountryAdapter countryAdapter = (CountryAdapter) obj;
                // A position at or past the list size, or a null list, skips the selection.
                if (countryAdapter.countries != null && countryAdapter.countries.size() > i3) {
                    CountryItem countryItem = countryAdapter.countries.get(i3);
                    CountryCodePicker countryCodePicker = countryAdapter.countryPicker;
                    CountryCodePicker countryCodePicker2 = countryCodePicker.C;
                    // When countryCodePicker2.U is set, the chosen code is written with apply() to
                    // private SharedPreferences whose file name and key come from the picker's b
                    // and f0 fields; apply() commits asynchronously.
                    if (countryCodePicker2.U) {
                        String str = countryItem.code;
                        String str2 = countryCodePicker2.b;
                        SharedPreferences.Editor edit = countryCodePicker2.e.getSharedPreferences(str2, 0).edit();
                        edit.putString(countryCodePicker2.f0, str);
                        edit.apply();
                    }
                    // The selection goes to countryPicker itself, while the stored code above went
                    // through countryPicker.C.
                    countryCodePicker.setSelectedCountry(countryItem);
                }
                // Hiding the keyboard and dismissing the dialog also need a non-null view and a
                // non-null item. The view supplies the window token for hideSoftInputFromWindow.
                if (!(view == null || countryAdapter.countries == null || countryAdapter.countries.size() <= i3 || countryAdapter.countries.get(i3) == null)) {
                    Context context = countryAdapter.context;
                    ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    countryAdapter.dialog.dismiss();
                }
                return;
        }
    }
}
