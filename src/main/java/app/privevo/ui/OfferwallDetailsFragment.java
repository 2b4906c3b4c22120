/*
 * Details screen for one offerwall, built from the fragment arguments, that opens the offerwall or
 * lets the user report a problem with it. onViewCreated fills in the title, description and icon
 * and stores the offerwall id and optional URL in the offerwall object. It also wires
 * ActionClickListener4 instances, codes 0 to 7, to the open button, the disclaimer, the report
 * link and five report reasons in a bottom sheet. requestOffer hides the button behind a progress
 * bar and posts to /getoffer, and onResume restores the button. openOffer starts the SDK or
 * browser flow chosen by the offer id. sendReport sends reports to /data.
 */
package app.privevo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.adgatemedia.sdk.classes.AdGateMedia;
import com.adscendmedia.sdk.ui.OffersActivity;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;

import io.privonor.sdk.Playtime;
import io.privonor.sdk.PlaytimeException;
import io.privonor.sdk.PlaytimeNotInitializedException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.mine.MultiDispatcher;
import app.util.BitmapUtils;

@SuppressWarnings("all")
public class OfferwallDetailsFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    public g.m_2 offerwall;
    public com.google.android.material.bottomsheet.BottomSheetDialog reportDialog;
    /**
     * Raw id from the "id" argument. getUserId may refill it from preferences, and case 5 of
     * openOffer overwrites it with getUserId's result.
     */
    public String userId;
    public LinearLayout buttonLayout;
    public LinearLayout progressLayout;

    /**
     * Returns the id to hand to offerwall SDKs, or null when no id can be found. An empty field is
     * refilled from the "id" preference. If that is empty too, the user sees a toast, an error
     * report carrying the stored email is sent, and null is returned; cases 5 and 11 of openOffer
     * check for that null.
     */
    public final String getUserId() {

        if (userId.isEmpty()) {

            userId = PreferencesStore.getInstance().getString("id", "");
            if (userId.isEmpty()) {

                String email = PreferencesStore.getInstance().getString("email", "");
                Toast.makeText(getActivity(),
                        "An error has occurred that prevents the operation. If this problem repeats please contact us.",
                        Toast.LENGTH_LONG).show();
                ServerApi api = new ServerApi(2);
                api.sendErrorReport("id_empty,email:" + email);

                return null;
            }
        }

        // ids that are not in UUID form are obfuscated before use
        if (userId.length() != 36 ||
                userId.charAt(8) != '-' ||
                userId.charAt(13) != '-' ||
                userId.charAt(18) != '-' ||
                userId.charAt(23) != '-') {
            // Reached when the length is not 36 or a hyphen is missing at index 8, 13, 18 or 23.
            // Hex digits are not checked, so "123e4567-e89b-12d3-a456-426614174000" skips this
            // call and is returned unchanged.
            return MainActivity.obfuscateId(userId);
        }

        return userId;
    }

    /**
     * Asks the server for the data of the given offer id. The button becomes INVISIBLE rather than
     * GONE, so the layout keeps its space while the progress bar shows; showContent, called from
     * onResume, reverses this.
     */
    public final void requestOffer(g.m_2 offer) {
        progressLayout.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.INVISIBLE);

        Object[] params = new Object[3];
        params[0] = offer.b;
        params[1] = BitmapUtils.isVpnActive(getContext()) ? 1 : 0;
        params[2] = BitmapUtils.getScreenCode(getContext());

        // Locale.US keeps the digits ASCII. Example: offer id 4 with a VPN active gives
        // "offer=4&vpn=1&sc=" followed by the screen code.
        String postData = String.format(Locale.US, "offer=%d&vpn=%d&sc=%s", params);
        MultiDispatcher callback = new MultiDispatcher(this, offer, 20);
        ApiRequest request = new ApiRequest("/getoffer", postData, 45, callback, 0);
        request.execute(0);
    }

    /**
     * Starts the offerwall flow chosen by offer.b. Ids 0, 2 and 9 do nothing. Ids 3, 6, 8 and 17
     * cast the host activity to MainActivity and use its cpxResearchManager, so they need the
     * fragment attached to a MainActivity. Ids 4 and 5 check for a null activity before going
     * further. Unlisted ids open offer.c in a browser when it is non-empty.
     */
    public final void openOffer(g.m_2 offer, String GOOGLE_AD_ID, String userId) {

        switch (offer.b) {
            case 0:
                // nothing
                break;
            case 2:
                break;
            case 3:
                ((MainActivity) getActivity()).cpxResearchManager.runTheoremReachOfferwall(
                        new OfferWallCallback(this), GOOGLE_AD_ID);
                break;
            case 4:
                Activity activity = getActivity();
                if (activity == null) {
                    Toast.makeText(App.instance.getApplicationContext(),
                            "An error has occurred that prevents the operation. If this problem repeats please contact us.",
                            Toast.LENGTH_LONG).show();
                    ServerApi api = new ServerApi(2);
                    api.sendErrorReport("null_activity_in_runPrivonorOfferwall");
                    break;
                }
                // MainActivity's playtimeAvailable flag chooses between opening the Playtime
                // catalog and the no-offers branch below.
                if (((MainActivity) getActivity()).playtimeAvailable) {
                    try {

                        // After the catalog starts, a debug log records whether usage-stats
                        // permission is granted. A PlaytimeNotInitializedException is only logged
                        // locally, while any other PlaytimeException shows a toast and sends an
                        // error report with its message.
                        activity.startActivity(Playtime.getCatalogIntent(activity));
                        ServerApi api = new ServerApi(1);
                        api.sendDebugLog("PLAYTIME", "usage access: " + App.instance.hasUsageStatsPermission());

                    } catch (PlaytimeNotInitializedException e) {
                        logging.AppLog.log(2, "notInitializedException_in_runPrivonorOfferwall");
                    } catch (PlaytimeException e) {
                        Toast.makeText(App.instance.getApplicationContext(),
                                "Failed to open Playtime offers, if this problem persist please contact us.", Toast.LENGTH_LONG).show();
                        ServerApi api = new ServerApi(2);
                        api.sendErrorReport("PrivonorException_in_runPrivonorOfferwall_" + e.getMessage());
                    }
                } else {
                    ServerApi api = new ServerApi(1);
                    api.sendDebugLog("PLAYTIME", "Can't show Playtime");
                    g.m_2 alertDialog = new g.m_2(new androidx.appcompat.view.ContextThemeWrapper(getActivity(), R.style.CustomAlertDialog));
                    alertDialog.w("");
                    alertDialog.r("There are no playtime offers at the moment, please try again later.");
                    alertDialog.u("CLOSE", new DismissClickListener(1));
                    alertDialog.y();
                }
                break;
            case 5:
                // The result is written back to the userId field, so from here on the field holds
                // the returned id.
                userId = getUserId();
                if (userId == null) {
                    logging.AppLog.log(2, "runAdGateOfferwall newid is null");
                    break;
                }

                final FragmentActivity act2 = getActivity();
                if (act2 == null) {
                    Toast.makeText(App.instance.getApplicationContext(),
                            "An error has occurred that prevents the operation. If this problem repeats please contact us.",
                            Toast.LENGTH_LONG).show();
                    ServerApi api = new ServerApi(2);
                    api.sendErrorReport("null_activity_in_runAdGateOfferwall");
                    break;
                }

                HashMap<String, String> adGateData = new HashMap<>();
                // The fixed value 293 is sent as the s2 parameter; case 11 sends the same number
                // as subid2.
                adGateData.put("s2", String.format(Locale.US, "%d", 293));

                AdGateMedia instance = AdGateMedia.getInstance();
                // The SDK is initialised with the application object only when no instance exists
                // yet; the instance is then fetched again.
                if (instance == null) {
                    AdGateMedia.initializeSdk(App.instance);
                    instance = AdGateMedia.getInstance();
                }
                instance.loadOfferWall(
                        act2,
                        GOOGLE_AD_ID,
                        userId
                        , adGateData, new androidx.fragment.app.KindCallback(13, this, act2), new OfferWallCallback(this));
                break;
            case 6:
                ((MainActivity) getActivity()).cpxResearchManager.openCpxResearchOfferwall();
                break;
            case 8:
                ((MainActivity) getActivity()).cpxResearchManager.runTimewallOfferwall();
                break;
            case 9:
                break;
            case 11:
                String newId = getUserId();
                if (newId == null) {
                    logging.AppLog.log(2, "runObroroMediaOfferwall newid is null");
                    break;
                }
                // optional_params carries this table as JSON, for example {"subid2":"293"}.
                Hashtable<String, String> obroroData = new Hashtable<>();
                obroroData.put("subid2", String.valueOf(293));
                Context context = getContext();
                Intent intent = new Intent(context, OffersActivity.class);
                intent.putExtra("pub_Id", "YOUR_PUB_ID");
                intent.putExtra("adwall_Id", "YOUR_ADWALL_ID");
                intent.putExtra("sub_id1", newId);
                intent.putExtra("optional_params", new com.google.gson.Gson().toJson(obroroData));
                startActivity(intent);
                break;
            case 17:
                ((MainActivity) getActivity()).cpxResearchManager.openMyChips(userId);
                break;
            default:
                // goes to browser
                if (!offer.c.isEmpty()) {
                    Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(offer.c));
                    startActivity(intentUrl);
                }
        }
    }

    /**
     * Dismisses the report sheet, thanks the user with a five-second snackbar, then posts a
     * report_offerwall record to /data with the offerwall id, the reason code and the message. The
     * snackbar appears before the request is built, so it shows whatever the server answers.
     */
    public final void sendReport(int reportid, String msg) {

        reportDialog.dismiss();

        app.compat.SnackbarBuilder builder = app.compat.SnackbarBuilder.create(getActivity());
        builder.setText("Thank you for reporting this offerwall.");
        builder.enableSwipeToDismiss();
        builder.setDuration(5000L);
        builder.enableIcon();
        builder.setBackgroundColorRes(R.color.colorAccent);
        builder.show();

        try {

            // If a JSONException occurs, it is swallowed and no request is sent; the snackbar has
            // already been shown.
            JSONObject data = new JSONObject();
            data.put("type", "report_offerwall");
            data.put("offerwallid", offerwall.b);
            data.put("reportid", reportid);
            data.put("msg", msg);

            AlertDialogBuilder callback = new AlertDialogBuilder(this, 7);
            ApiRequest request = new ApiRequest("/data", data, 42, callback, 1);
            request.execute(0);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Only request code 4812 with RESULT_OK has an effect. It stores privonor_accepted as 1, then
     * requests offer type 4 from the server.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 4812:
                if (resultCode == Activity.RESULT_OK) {
                    // storeInt takes the value first and the key second.
                    PreferencesStore.getInstance().storeInt(1, "privonor_accepted");

                    g.m_2 offer = new app.dispatch.AlertBuilder(4);
                    offer.b = 4;
                    requestOffer(offer);
                }
                break;

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offerwall_details, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every return to this screen, including from an opened offerwall, brings the button back
        // and hides the progress bar set by requestOffer.
        showContent();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be set, because getArguments() is used without a null check. The
        // offerwall id arrives as a long and is narrowed to int.
        Bundle args = getArguments();
        offerwall = new app.dispatch.AlertBuilder(4);
        offerwall.b = (int) args.getLong("offerwallid");
        userId = args.getString("id");
        buttonLayout = view.findViewById(R.id.button);
        // Code 0 goes to the main button. Codes 1 to 7 below go, in order, to the disclaimer, the
        // report link and the five report reasons.
        buttonLayout.setOnClickListener(new ActionClickListener4(this, 0));

        // Offerwall id 4 replaces the reward text with a fixed label.
        if (offerwall.b == 4) {
            TextView textView = getView().findViewById(R.id.reward);
            textView.setText("Play and earn");
        }

        ImageView imageView = getView().findViewById(R.id.imageview_logo);

        int resid = args.getInt("icon", 0);
        // A non-zero "icon" resource takes priority. Otherwise "iconurl" is loaded with Glide, and
        // with neither, the image stays as the layout defines it.
        if (resid == 0) {
            // custom or remote image url
            String url = args.getString("iconurl", "");

            if (!url.isEmpty()) {
                com.bumptech.glide.Glide.with(this).load(url).into(imageView);
            }
        } else {
            imageView.setImageResource(resid);
        }

        // custom open url
        String url = args.getString("url", "");
        if (!url.isEmpty()) {
            offerwall.c = url;
        }

        TextView textView = getView().findViewById(R.id.title);
        textView.setText(args.getString("name"));

        textView = getView().findViewById(R.id.desc);
        textView.setText(args.getString("desc"));

        getView().findViewById(R.id.textview_disclaimer).setOnClickListener(new ActionClickListener4(this, 1));

        progressLayout = getView().findViewById(R.id.progressBar);

        // The report sheet is built once per view, and sendReport dismisses it. Its five reason
        // buttons are looked up in the sheet's layout, not the fragment's.
        reportDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(getContext());
        reportDialog.setContentView(R.layout.fragment_offerwall_details_report);
        reportDialog.setCanceledOnTouchOutside(true);
        View button_notopen = reportDialog.findViewById(R.id.button_notopen_layout);
        View button_notclear = reportDialog.findViewById(R.id.button_instructionsnotclear_layout);
        View button_noreward = reportDialog.findViewById(R.id.button_noreward_layout);
        View button_cantcomplete = reportDialog.findViewById(R.id.button_cantcomplete_layout);
        View button_other = reportDialog.findViewById(R.id.button_otherreason_layout);

        view.findViewById(R.id.textview_report).setOnClickListener(new ActionClickListener4(this, 2));
        button_notopen.setOnClickListener(new ActionClickListener4(this, 3));
        button_notclear.setOnClickListener(new ActionClickListener4(this, 4));
        button_noreward.setOnClickListener(new ActionClickListener4(this, 5));
        button_cantcomplete.setOnClickListener(new ActionClickListener4(this, 6));
        button_other.setOnClickListener(new ActionClickListener4(this, 7));
    }

    /**
     * Requires onViewCreated to have run, since both layouts are assigned there.
     */
    public final void showContent() {
        progressLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.VISIBLE);
    }

}
