/*
 * Shows one offer's details from the fragment arguments and lets the user report the offer.
 * onViewCreated reads the offer id, name, description, requirements, icon, reward and a numbered
 * list of events from the Bundle. It fills the layout and sends a /getdata request for the offer's
 * click info with the id appended. It also builds a report bottom sheet whose reason buttons carry
 * OfferClickListener codes. reportOffer closes that sheet, shows a thank-you snackbar and posts
 * the reason together with the offer id.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.compat.SnackbarBuilder;
import app.util.EditTextDelegate;
import app.privevo.ui.ClickHandler;
import app.privevo.ui.ServerResponseHandler;

import com.dorvefen.privevo.R;
import com.bumptech.glide.Glide;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.util.Locale;

public class OfferDetailsFragment extends Fragment{
    public static final int DEFAULT_STATE = 0;
    /**
     * Built in onViewCreated; reportOffer dismisses it, so reportOffer relies on onViewCreated
     * having run.
     */
    public BottomSheetDialog reportDialog;

    public LinearLayout eventsLayout, supportButton;
    public ImageView providerLogo;
    /**
     * Read from the "offerid" argument and sent with both the click-info request and the report
     * request.
     */
    public long offerId;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // Inflated without attaching; the fragment machinery adds the returned view to container.
        return inflater.inflate(R.layout.fragment_home_offer_details, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        eventsLayout = (LinearLayout) view.findViewById(R.id.events);
        
        Bundle bundle = getArguments();
        // The fragment needs an arguments Bundle; a missing "offerid" key reads as 0.
        offerId = bundle.getLong("offerid");


        // The main button's handler receives the whole Bundle, so it can read any offer field.
        view.findViewById(R.id.button).setOnClickListener(new ClickHandler(25, this, bundle));


        supportButton = (LinearLayout) view.findViewById(R.id.button_support);
        // An empty or absent support link hides the button instead of wiring it.
        String supportLink = bundle.getString("support", "");
        if (supportLink.isEmpty()) supportButton.setVisibility(View.GONE);
        else supportButton.setOnClickListener(new ClickHandler(26, this, supportLink));


        providerLogo = (ImageView) view.findViewById(R.id.provider_logo);
        // Offers flagged "adgate" hide the provider logo; all others make it clickable with code
        // 1.
        if (bundle.getBoolean("adgate", false)) providerLogo.setVisibility(View.GONE);
        else providerLogo.setOnClickListener(new OfferClickListener(this, 1));


        // For offer id 123 this sends data=adgate_offer_click_info&extra=123; the reply goes to
        // ServerResponseHandler code 19.
        String offerDataArgs = "data=adgate_offer_click_info&extra=" + offerId;
        ApiRequest offerDataRequest = new ApiRequest("/getdata", offerDataArgs, 42, new ServerResponseHandler(this, 19), 0);
        offerDataRequest.execute(0);


        // getView is already set here because onCreateView has returned the inflated view.
        ImageView logoImage = (ImageView) getView().findViewById(R.id.imageview_logo);
        TextView titleText = (TextView) getView().findViewById(com.appsflyer.R.id.title);
        TextView descText = (TextView) getView().findViewById(R.id.desc);
        TextView requirementText = (TextView) getView().findViewById(R.id.requirements);
        TextView payoutText = (TextView) getView().findViewById(R.id.reward);

        String title = bundle.getString("name");

        titleText.setText(title);
        descText.setText(bundle.getString("desc"));

        requirementText.setText(bundle.getString("requirements"));

        Glide.with(this).load(bundle.getString("icon")).into(logoImage);

        // A count of n expects keys eventn_0 to eventn_(n-1) for names and eventr_0 onward for
        // rewards; a missing count reads as 0 and adds no rows.
        int numEvents = bundle.getInt("events");
        for (int i=0; i < numEvents; i++) {
            // Inflated against eventsLayout for its layout params but not attached; the addView
            // call below adds it.
            View view1 = getLayoutInflater().inflate(R.layout.fragment_home_offer_details_event, eventsLayout, false);

            TextView eventText = (TextView) view1.findViewById(R.id.event_name);
            TextView rewardText = (TextView) view1.findViewById(R.id.event_reward);
            eventText.setText(bundle.getString("eventn_" + i));

            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            int reward = bundle.getInt("eventr_" + i);
            // A reward of 2500 shows as +2,500 where the default locale groups with commas; the
            // DecimalFormat uses the default locale, not Locale.US.
            String rewardString = String.format(Locale.US, "+%s", decimalFormat.format(reward));
            rewardText.setText(rewardString);
            eventsLayout.addView(view1);
        }

        int payout = bundle.getInt("reward");
        String payoutString;
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        try {
            // A payout of 1500 reads "Earn 1,500 nautri", with grouping again taken from the
            // default locale.
            payoutString = String.format(Locale.US, "Earn %s nautri", decimalFormat.format(payout));
            payoutText.setText(payoutString);
        } catch (NumberFormatException e) {
            new ServerApi(2);
            ServerApi.sendErrorReport("NumberFormatException " + payout);
            payoutText.setText(payout);
        }
        // Taps on the disclaimer go to OfferClickListener code 2.
        getView().findViewById(R.id.textview_disclaimer).setOnClickListener(new OfferClickListener(this, 2));


        // The report sheet is created once per view and reused; a tap outside it closes it.
        reportDialog = new BottomSheetDialog(getContext());
        reportDialog.setContentView(R.layout.fragment_home_offer_details_report);
        reportDialog.setCanceledOnTouchOutside(true);
        View button_cantinstall_layout = reportDialog.findViewById(R.id.button_cantinstall_layout);
        View button_notopen_layout = reportDialog.findViewById(R.id.button_notopen_layout);
        View button_instructionsnotclear_layout = reportDialog.findViewById(R.id.button_instructionsnotclear_layout);
        View button_noreward_layout = reportDialog.findViewById(R.id.button_noreward_layout);
        View button_cantcomplete_layout = reportDialog.findViewById(R.id.button_cantcomplete_layout);
        View button_otherreason_layout = reportDialog.findViewById(R.id.button_otherreason_layout);

        // The report link opens with code 3; the sheet's reason buttons use codes 4 to 8, and 0
        // for other reasons.
        view.findViewById(R.id.textview_report).setOnClickListener(new OfferClickListener(this, 3));

        button_cantinstall_layout.setOnClickListener(new OfferClickListener(this, 4));
        button_notopen_layout.setOnClickListener(new OfferClickListener(this, 5));
        button_instructionsnotclear_layout.setOnClickListener(new OfferClickListener(this, 6));
        button_noreward_layout.setOnClickListener(new OfferClickListener(this, 7));
        button_cantcomplete_layout.setOnClickListener(new OfferClickListener(this, 8));
        button_otherreason_layout.setOnClickListener(new OfferClickListener(this, 0));
    }


    public final void reportOffer(int reason) {
        // Closes the report sheet before confirming, so it must already have been built by
        // onViewCreated.
        reportDialog.dismiss();


        SnackbarBuilder builder = SnackbarBuilder.create(getActivity());
        builder.setText("Thank you for reporting this offer.");
        builder.setDismissible();
        builder.setDuration(5000);
        builder.hideIcon();
        builder.setBackgroundColor(R.color.colorAccent);
        builder.show();


        // Reason 4 on offer 123 sends extra=4,123; the reply goes to an EditTextDelegate with code
        // 1.
        String args = "data=report_offer&extra=" + reason + "," + offerId;
        ApiRequest reportOfferRequest = new ApiRequest("/getdata", args, 42, new EditTextDelegate(1), 0);
        reportOfferRequest.execute(0);
    }
}
