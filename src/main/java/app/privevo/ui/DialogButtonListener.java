/*
 * Opens a two-button prompt when a button is clicked, with the message, both labels and
 * callbackData fixed at construction. Kind 0 shows an alert dialog for the swap fragment reached
 * through a ServerResponseHandler. Any other kind shows a bottom sheet on a HomeFragment.
 * callbackData goes to the listeners of the answer buttons so the choice can be acted on later.
 */
package app.privevo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorvefen.privevo.NanoSwapFragment;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

import app.home.AnswerClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogButtonListener implements View.OnClickListener {

    public final int kind;
    /**
     * Holds a ServerResponseHandler for kind 0 and a HomeFragment for any other kind; the wrong
     * type makes the cast throw.
     */
    public final Object target;
    public final String message;
    public final String positiveLabel;
    public final String negativeLabel;
    public final String callbackData;

    public DialogButtonListener(Object target, String message, String positiveLabel, String negativeLabel, String callbackData, int kind) {
        this.kind = kind;
        this.target = target;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.callbackData = callbackData;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ServerResponseHandler _this = (ServerResponseHandler) target;
                NanoSwapFragment fragment = (NanoSwapFragment) _this.target;
                FragmentActivity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached, and then the click does
                // nothing.
                if (activity != null) {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
                    alertDialogBuilder.setTitle("Info");
                    alertDialogBuilder.setMessage(message);
                    // The positive button's listener receives the builder, so it can act on this
                    // same dialog.
                    alertDialogBuilder.setPositiveButton(positiveLabel, new ActionClickListener3(alertDialogBuilder, 1));
                    String separateCallback = callbackData;
                    // Only the negative button carries callbackData, together with the handler and
                    // the dialog.
                    alertDialogBuilder.setNegativeButton(negativeLabel, new com.applovin.impl.adview.activity.b.SharedClickListener(_this, alertDialogBuilder,
                            separateCallback, 3));
                    alertDialogBuilder.show();
                }
            }
            break;
            default: {
                HomeFragment fragment = (HomeFragment) target;
                int defaultCode = HomeFragment.DEFAULT_CODE;
                // Each click builds a new sheet. Tapping outside it cancels the sheet without
                // calling either answer listener.
                BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(view.getContext(), R.style.BottomSheetDialog);
                mBottomSheetDialog.setContentView (R.layout.bottom_dialog);
                mBottomSheetDialog.setCanceledOnTouchOutside(true);
                TextView text = mBottomSheetDialog.findViewById(com.appsflyer.R.id.text);
                text.setText(message);
                Button pos = mBottomSheetDialog.findViewById(R.id.positive);
                pos.setText(positiveLabel);
                TextView neg = mBottomSheetDialog.findViewById(R.id.negative);
                neg.setText(negativeLabel);
                // Both answer buttons share callbackData and the sheet. Code 0 marks the positive
                // answer and 1 the negative.
                mBottomSheetDialog.findViewById(R.id.positive).setOnClickListener(new AnswerClickListener(fragment, callbackData, mBottomSheetDialog, 0));
                mBottomSheetDialog.findViewById(R.id.negative).setOnClickListener(new AnswerClickListener(fragment, callbackData, mBottomSheetDialog, 1));
                mBottomSheetDialog.show();
            }
        }
    }
}
