/*
 * Shows the promo-code screen. onCreateView inflates the layout, and onViewCreated finds the email
 * layout, container, redeem button and code field and stores them in fields. The redeem button's
 * clicks go to IndexedClickListener with index 10. showServerMessage displays a server message in
 * a dismissable themed alert.
 */
package app.privevo.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.dispatch.AlertBuilder;
import theme.ThemedContext;
import com.dorvefen.privevo.R;

public class PromoCodeFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;
    public Button redeemButton;
    public EditText promoCodeInput;
    public ConstraintLayout emailLayout;
    public LinearLayout containerLayout;

    /**
     * The dialog uses the CustomAlertDialog style and can be cancelled by back or by tapping
     * outside. OK uses DismissClickListener(4).
     */
    public final void showServerMessage(Context context, String str) {
        AlertBuilder dialogBuilder = new AlertBuilder(new ThemedContext(context, R.style.CustomAlertDialog));
        dialogBuilder.setTitle("Server message");
        dialogBuilder.setMessage(str);
        dialogBuilder.setCancelable();
        dialogBuilder.setPositiveButton("OK", new DismissClickListener(4));
        Dialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_promo_code, container, false);
        return v;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() here returns the view that onCreateView produced, so these lookups find that
        // layout's children.
        this.emailLayout = (ConstraintLayout) getView().findViewById(R.id.layout_enter_email);
        this.containerLayout = (LinearLayout) getView().findViewById(R.id.layout_00);
        this.redeemButton = (Button) getView().findViewById(R.id.button_redeem_promo_code);
        this.promoCodeInput = (EditText) getView().findViewById(R.id.editText_enter_promo_code);
        // The four view fields are assigned above before the listener is attached, so they are
        // already set when a click arrives.
        this.redeemButton.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(this, 10));
    }
}
