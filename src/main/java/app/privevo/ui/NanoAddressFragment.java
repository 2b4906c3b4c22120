/*
 * Shows an extra-withdrawal screen with two tappable address fields and a hidden instructions
 * panel. onViewCreated looks up the views and attaches a WithdrawClickListener to three targets:
 * mode 0 for the instructions button, and 1 and 2 for the two address views. It fills both address
 * views with the same highlighted text and starts a "bonuswithdrawal" data request with an
 * AlertDialogBuilder in mode 3 as its handler. The copy actions read the views' text at tap time,
 * so whatever later replaces that text is what gets copied.
 */
package app.privevo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiRequest;
import com.dorvefen.privevo.R;

public class NanoAddressFragment extends Fragment {

    public static final int DEFAULT_ID = 0;
    public TextView addressView;
    public TextView addressView2;
    public LinearLayout instructionsLayout;
    public LinearLayout loadingLayout;
    public TextView descriptionView1;
    public TextView descriptionView2;
    public LinearLayout mainLayout;

    // Highlights the prefix and the last characters of the address.
    public final Spannable buildAddressSpan(Activity activity) {
        SpannableString spannableString2 = new SpannableString("nano_1exampleaddressabcdefghijabcdefghijabcdefghijabcdefghijabcde");
        // The string is 65 characters long, so the spans cover characters 0 to 11 and 59 to 64.
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not coloured.
        // Changing the string means changing these offsets, or setSpan throws for an end past the
        // length.
        spannableString2.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.nanoAddress)), 0, 12, 33);
        spannableString2.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.nanoAddress)), 59, 65, 33);
        return spannableString2;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_extra_withdrawal, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mainLayout = (LinearLayout) getView().findViewById(R.id.main_layout);
        this.instructionsLayout = (LinearLayout) getView().findViewById(R.id.instructions_layout);
        this.loadingLayout = (LinearLayout) getView().findViewById(R.id.layout_00);
        this.addressView = (TextView) getView().findViewById(R.id.nano_address);
        this.addressView2 = (TextView) getView().findViewById(R.id.nano_address2);
        this.descriptionView1 = (TextView) getView().findViewById(R.id.textdescr1);
        this.descriptionView2 = (TextView) getView().findViewById(R.id.textdescr2);
        getView().findViewById(R.id.button_show_instructions).setOnClickListener(new WithdrawClickListener(this, 0));
        this.addressView.setOnClickListener(new WithdrawClickListener(this, 1));
        this.addressView2.setOnClickListener(new WithdrawClickListener(this, 2));
        this.addressView.setText(buildAddressSpan(getActivity()));
        this.addressView2.setText(buildAddressSpan(getActivity()));
        new ApiRequest("/getdata", "data=bonuswithdrawal", 42, new AlertDialogBuilder(this, 3), 0).execute(0);
    }
}
