/*
 * Handles one tap on the affiliate screen, picking its action from the mode number given to the
 * constructor. Mode 0 opens the system share chooser with the stored text, and every other mode
 * passes that text to the fragment's copyToClipboard along with the tapped view's context.
 */
package app.privevo.ui;

import android.content.Intent;
import android.view.View;

import com.dorvefen.privevo.AffiliateFragment;

public final class AffiliateClickListener implements View.OnClickListener {

    /**
     * Mode number that selects the action; only 0 differs, so 1 and any unexpected value both
     * copy.
     */
    public final int id;
    public final AffiliateFragment fragment;
    public final String text;

    public AffiliateClickListener(AffiliateFragment affiliateFragment, String str, int i) {
        this.id = i;
        this.fragment = affiliateFragment;
        this.text = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                int i3 = AffiliateFragment.NO_FLAGS;
                this.fragment.getClass();
                // An ACTION_SEND intent of type text/plain lets any app that accepts plain text
                // receive the string as EXTRA_TEXT.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", this.text);
                this.fragment.startActivity(Intent.createChooser(intent, "Share this app"));
                return;
            case 1:
                int i4 = AffiliateFragment.NO_FLAGS;
                this.fragment.getClass();
                this.fragment.copyToClipboard(view.getContext(), this.text);
                return;
            default:
                int i5 = AffiliateFragment.NO_FLAGS;
                this.fragment.getClass();
                this.fragment.copyToClipboard(view.getContext(), this.text);
                return;
        }
    }
}
