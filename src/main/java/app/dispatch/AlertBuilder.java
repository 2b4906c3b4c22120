package app.dispatch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import app.api.LoginListener;
import net.RequestError;
import app.privevo.ui.ActionClickListener3;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.OfferwallRefreshTask;

import com.dorvefen.privevo.OfferwallsFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A platform alert dialog builder, merged with two small roles: built with an int alone it is an
 * offerwall holder (b = offerwall id, c = its url); built with (offerwall, kind, owner) it answers
 * the offerwalls screen's /getoffer request for that offerwall.
 */
public class AlertBuilder extends g.m_2 implements LoginListener {
    private final AlertDialog.Builder builder;
    public int status;
    public Object owner;

    public AlertBuilder(Context context) {
        super(0);
        this.builder = new AlertDialog.Builder(context);
    }

    public AlertBuilder(int kind) {
        super(kind);
        this.builder = null;
    }

    public AlertBuilder(int status, int kind, Object owner) {
        super(kind);
        this.builder = null;
        this.status = status;
        this.owner = owner;
    }

    public final void setTitle(CharSequence title) {
        builder.setTitle(title);
    }

    public final void setTitle(int title) {
        builder.setTitle(title);
    }

    public final void setMessage(CharSequence message) {
        builder.setMessage(message);
    }

    public final void setMessage(int message) {
        builder.setMessage(message);
    }

    public final void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    public final void setPositiveButton(int text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    public final void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    public final void setView(View view) {
        builder.setView(view);
    }

    public final void setCancelable() {
        builder.setCancelable(true);
    }

    public final Dialog create() {
        return builder.create();
    }

    public final Dialog show() {
        return builder.show();
    }

    // --- the /getoffer reply of the offerwalls screen

    private void dialog(OfferwallsFragment fragment, String title, String message) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.getActivity());
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton("OK", new ActionClickListener3(dialog, 0));
        dialog.show();
    }

    @Override
    public void onResponse(JSONObject json) throws JSONException {
        OfferwallsFragment fragment = (OfferwallsFragment) owner;
        if (!fragment.isVisible()) return;
        int answer = Integer.parseInt(json.getString("answer"));
        if (answer == 38) {
            // Busy: ask again in two seconds.
            new Thread(new OfferwallRefreshTask(status, 0, this)).start();
            return;
        }
        fragment.showRecyclerView();
        switch (answer) {
            case 30:
                fragment.showServerMessage(fragment.getActivity(), json.getString("message"));
                return;
            case 37:
                dialog(fragment, "VPN/Proxy detected", "It appears that you are currently using a VPN/Proxy. In order to continue, please close your VPN/Proxy connection.");
                return;
            case 39:
                fragment.runPrivonorOfferwall(status);
                return;
            case 40:
                dialog(fragment, "Limit reached", "You have reached your daily limit to perform offers from this offerwall.");
                return;
            case 44:
                dialog(fragment, "Offers not available", "Right now the offers are not available, please try again later.");
                return;
            case 45:
                dialog(fragment, "Information", json.getString("unlockMessage"));
                return;
            default:
                Toast.makeText(fragment.getActivity(), "Unknown answer", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure2(String error) {
        failed("Error: " + error);
    }

    @Override
    public void onError2(RequestError error) {
        failed("No response from server, please try again later");
    }

    private void failed(String text) {
        OfferwallsFragment fragment = (OfferwallsFragment) owner;
        if (fragment.isVisible()) {
            fragment.showRecyclerView();
            Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
