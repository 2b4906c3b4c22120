package androidx.appcompat.widget;

import android.text.TextUtils;
import android.util.LayoutDirection;
import android.widget.Toast;

import com.dorvefen.privevo.home.HomeFragment;

import java.util.Locale;

import app.api.LoginListener;
import app.api.ServerApi;
import app.base.BidiFormatter;
import app.home.HomeUpdateTask;
import app.privevo.ui.AlertDialogBuilder;
import net.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three forms. No arguments: the default bidi settings of the current locale (a = right-to-left,
 * b = flags, c = text direction heuristic). A JSONObject: a campaign's streak milestones, kept in
 * c. (HomeFragment, offer id, playing): the reply listener of the home screen's /getoffer, with
 * c = the fragment, b = the offer id and a = whether the progress pane is shown.
 */
public final class GetOfferListener implements LoginListener {
    public boolean a;
    public int b;
    public Object c;

    public GetOfferListener() {
        this.a = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LayoutDirection.RTL;
        this.b = 2;
        this.c = BidiFormatter.DEFAULT_HEURISTIC;
    }

    public GetOfferListener(JSONObject streakInfo) {
        this.c = streakInfo;
    }

    public GetOfferListener(HomeFragment fragment, int offerId, boolean playing) {
        this.c = fragment;
        this.b = offerId;
        this.a = playing;
    }

    /**
     * 38: busy, asked again after two seconds. 39: the offer opens (keys type, click, tag). 37,
     * 40, 44, 45 and 30 show their message.
     */
    @Override
    public final void onResponse(JSONObject response) throws JSONException {
        HomeFragment fragment = (HomeFragment) c;
        if (!fragment.isVisible()) return;
        int answer = Integer.parseInt(response.getString("answer"));
        if (answer == 38) {
            new Thread(new HomeUpdateTask(this, b, a, 0)).start();
            return;
        }
        if (a) fragment.showMainLayout2();
        String title;
        String message;
        switch (answer) {
            case 39:
                fragment.handleOfferAction(response.optString("type", ""), b, response.optString("click", ""), response.optString("tag", ""));
                return;
            case 37:
                title = "VPN/Proxy detected";
                message = "It appears that you are currently using a VPN/Proxy. In order to continue, please close your VPN/Proxy connection.";
                break;
            case 40:
                title = "Limit reached";
                message = "You have reached your daily limit to perform offers from this offerwall.";
                break;
            case 44:
                title = "Offers not available";
                message = "Right now the offers are not available, please try again later.";
                break;
            case 45:
                title = "Information";
                message = response.getString("unlockMessage");
                break;
            case 30:
                fragment.showServerMessage(fragment.getActivity(), response.getString("message"));
                return;
            default:
                Toast.makeText(fragment.getActivity(), "Unknown answer", Toast.LENGTH_SHORT).show();
                return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.show();
    }

    @Override
    public final void onFailure2(String error) {
        ((HomeFragment) c).handleServerError(error);
    }

    @Override
    public final void onError2(RequestError error) {
        HomeFragment fragment = (HomeFragment) c;
        if (error != null) ServerApi.sendErrorReport(error.getMessage());
        if (fragment.isVisible()) fragment.showMessageLayout("Couldn't connect to server. \nPlease try again later.");
    }
}
