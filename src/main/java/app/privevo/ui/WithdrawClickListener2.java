/*
 * One click listener class serves three withdraw-screen controls, chosen by the action code fixed
 * at construction. 0 shows a dialog describing the conversion scale, 1 opens the address-change
 * screen with the coin's details, and any other code asks the server to resend an email.
 */
package app.privevo.ui;

import android.content.Intent;
import android.view.View;

import app.api.ApiRequest;

import com.dorvefen.privevo.ChangeAddressActivity;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.WithdrawFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class WithdrawClickListener2 implements View.OnClickListener {
    public final int action;
    public final WithdrawFragment fragment;

    public WithdrawClickListener2(WithdrawFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        WithdrawFragment fragment2 = this.fragment;
        switch (i) {
            case 0:
                AlertDialogBuilder builder = new AlertDialogBuilder(fragment2.getActivity());
                // "#,###" groups the scale with commas, so 1000000 becomes "1,000,000" before it
                // fills the string resource's format.
                NumberFormat decimalFormat = new DecimalFormat("#,###");
                builder.setMessage(String.format(Locale.US, fragment2.getString(R.string.conversion_desc_ge), decimalFormat.format(fragment2.scale)));
                builder.show();
                return;
            case 1:
                Intent intent = new Intent(view.getContext(), ChangeAddressActivity.class);
                // The coin's fields travel as extras, and the result returns to the fragment's
                // onActivityResult with request code 44644.
                intent.putExtra("coin.id", fragment2.coin.accountLevel);
                intent.putExtra("coin.name", fragment2.coin.displayName);
                intent.putExtra("coin.ticker", fragment2.coin.currencyCode);
                intent.putExtra("coin.address", fragment2.coin.label);
                intent.putExtra("coin.addressRegex", fragment2.coin.caption);
                fragment2.startActivityForResult(intent, 44644);
                return;
            default:
                // The button is relabelled and disabled before the request is sent, so further
                // taps do nothing while it is pending.
                fragment2.resendEmailButton.setText("SENDING EMAIL...");
                fragment2.resendEmailButton.setEnabled(false);
                // The form-encoded body names the resend action and carries the coin's
                // accountLevel as extra.
                String str = "data=resendemail&extra=" + fragment2.coin.accountLevel;
                new ApiRequest("/getdata", str, 42, new AlertDialogBuilder(fragment2, 14), 0).execute(0);
                return;
        }
    }
}
