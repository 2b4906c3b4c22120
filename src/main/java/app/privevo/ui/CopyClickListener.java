/*
 * Click handler that copies a fixed string to the system clipboard as a plain-text clip and
 * confirms with a short toast. The type given at construction picks the clip label and the toast
 * text: 0 for a block, any other value for an address.
 */
package app.privevo.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

@SuppressWarnings("all")
public final class CopyClickListener implements View.OnClickListener {

    public final int type;
    public final ClipboardManager clipboard;
    public final String text;

    public CopyClickListener(String text, ClipboardManager clipboard, int type) {
        this.type = type;
        this.text = text;
        this.clipboard = clipboard;
    }

    public void onClick(View view) {
        switch (type) {
            // Only type 0 takes this branch; every other type value falls through to the address
            // branch below.
            case 0:
                final String blockHash = this.text;
                // Creates a new text clip to put on the clipboard
                ClipData clip = ClipData.newPlainText("block", blockHash);

                // Set the clipboard's primary clip.
                if (clipboard != null) {
                    // A null clipboard skips both the copy and the toast, so the click then has no
                    // visible effect.
                    clipboard.setPrimaryClip(clip);
                    Toast toast = Toast.makeText(view.getContext(), "Copied block into clipboard", Toast.LENGTH_SHORT);
                    TextView tv = (TextView) toast.getView().findViewById(android.R.id.message);
                    tv.setBackgroundResource(android.R.drawable.toast_frame);
                    ((TextView) tv.findViewById(android.R.id.message)).setBackgroundColor(Color.TRANSPARENT);

                    toast.show();
                }
                break;

            // Same steps as the block branch, but with the clip label "address" and a different
            // toast message.
            default:
                // Creates a new text clip to put on the clipboard
                ClipData clip2 = ClipData.newPlainText("address", this.text);

                // Set the clipboard's primary clip.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip2);
                    Toast toast = Toast.makeText(view.getContext(), "Copied address into clipboard", Toast.LENGTH_SHORT);
                    TextView tv2 = (TextView) toast.getView().findViewById(android.R.id.message);
                    tv2.setBackgroundResource(android.R.drawable.toast_frame);

                    ((TextView) tv2.findViewById(android.R.id.message)).setBackgroundColor(Color.TRANSPARENT);

                    toast.show();
                }

        }
    }
}
