/*
 * Click handler for NanoAddressFragment, chosen by a mode number. Mode 0 switches to the
 * instructions panel, mode 1 copies the first address view's text, and any other mode copies the
 * second's. Each copy goes to the system clipboard under the label "nano address" and is confirmed
 * with a short toast.
 */
package app.privevo.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class WithdrawClickListener implements View.OnClickListener {

    public final int id;
    /**
     * Its view fields are read at click time, so onViewCreated must have set them before any tap.
     */
    public final NanoAddressFragment fragment;

    public WithdrawClickListener(NanoAddressFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // Only the instructions layout stays on screen.
                this.fragment.instructionsLayout.setVisibility(View.VISIBLE);
                this.fragment.mainLayout.setVisibility(View.GONE);
                this.fragment.loadingLayout.setVisibility(View.GONE);
                return;
            case 1:
                int i3 = NanoAddressFragment.DEFAULT_ID;
                this.fragment.getClass();
                Context context = view.getContext();
                ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("nano address", this.fragment.addressView.getText()));
                // The copied text is whatever the address view shows at tap time.
                Toast.makeText(view.getContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
                return;
            default:
                int i4 = NanoAddressFragment.DEFAULT_ID;
                this.fragment.getClass();
                Context context2 = view.getContext();
                ((ClipboardManager) context2.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("nano address", this.fragment.addressView2.getText()));
                Toast.makeText(view.getContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
