/*
 * Fills an info dialog from a server reply. onResponse reads a "formats" array of string pairs and
 * a "text" message. It builds a styled string with SpannableBuilder and puts it in the dialog's
 * textView20. Both types run the same steps, so energy and balance info differ only in the request
 * that was sent. Failures, errors and malformed replies are ignored, which leaves the dialog as it
 * was.
 */
package app.home;

import android.app.Dialog;
import android.text.SpannedString;
import android.util.Pair;
import android.widget.TextView;

import app.api.LoginListener;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.SpannableBuilder;
import net.RequestError;

import com.dorvefen.privevo.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FormatsCallback implements LoginListener {
    static final int TYPE_energyInfo = 0;
    static final int TYPE_balanceInfo = 1;


    public final int type;
    public final AlertDialogBuilder dialog;

    public FormatsCallback(AlertDialogBuilder dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    /**
     * Does nothing, so a failed request leaves the dialog as it was.
     */
    @Override
    public final void onFailure2(String why) {}

    @Override
    public final void onResponse(JSONObject response) {
        switch (type) {
            case TYPE_energyInfo:
                try {
                    // Each entry of "formats" must itself be an array holding at least two
                    // strings; a shorter or non-array entry throws and skips the whole update.
                    JSONArray array = response.getJSONArray("formats");
                    ArrayList<Pair<String, String>> formats = new ArrayList<>();

                    for (int i=0; i < array.length(); i++) {
                        JSONArray format = array.getJSONArray(i);
                        String stringValue = format.getString(0);
                        String colorResource = format.getString(1);
                        // The first string of each entry is paired with the second, which is kept
                        // as the color for that string.
                        Pair<String, String> pair = new Pair<>(stringValue, colorResource);
                        formats.add(pair);
                    }

                    String message = response.getString("text");
                    // The pairs are passed in reply order together with the message; how they
                    // become spans is decided inside SpannableBuilder.
                    SpannableBuilder spannableBuilder = new SpannableBuilder(message, formats);
                    SpannedString final_message = spannableBuilder.build(Locale.US);
                    // The text view is looked up in the builder's dialog each time a reply
                    // arrives.
                    TextView textView = (TextView) dialog.dialog.findViewById(R.id.textView20);
                    textView.setText(final_message);
                } catch (JSONException ignored) {}
                break;
            // The balance info type runs the same steps as the energy branch, written inline.
            default:
                try {
                    JSONArray array = response.getJSONArray("formats");
                    ArrayList<Pair<String, String>> formats = new ArrayList<>();

                    for (int i=0; i < array.length(); i++) {
                        JSONArray format = array.getJSONArray(i);
                        Pair<String, String> pair = new Pair<>(format.getString(0), format.getString(1));
                        formats.add(pair);
                    }

                    SpannableBuilder spannableBuilder = new SpannableBuilder(response.getString("text"), formats);
                    SpannedString final_message = spannableBuilder.build(Locale.US);
                    TextView textView = (TextView) dialog.dialog.findViewById(R.id.textView20);
                    textView.setText(final_message);
                } catch (JSONException ignored) {}
                break;
        }
    }

    @Override
    public final void onError2(RequestError error) {}
}
