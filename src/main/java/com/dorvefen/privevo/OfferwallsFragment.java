/*
 * Shows the earning screen: a list of offerwall entries plus a rewarded-video button and a
 * native-ad button. onViewCreated wires the views, registers this fragment's ServerResponseHandler
 * and OfferwallCallbacks on MainActivity, and sends the signed /offerwalls request; onDestroyView
 * removes those registrations only if they are still this fragment's own. populateOffers turns the
 * entries in the offers field into list items, sorts them and installs a new adapter. secondsLeft,
 * awaitingConfirmation and adCounter are shared state: updateButtonState and setAdCounterText keep
 * the rewarded button in step with them. onPause cancels the button's countdown, and onResume
 * rebuilds it from the stored secondsLeft.
 */
package com.dorvefen.privevo;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.CustomOfferwallEntry;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.KindCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.AppLog;
import net.RetryPolicy;

import requests.BaseRequest;

import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.DismissClickListener;
import app.privevo.ui.MultiModeTimer;
import app.privevo.ui.MultiTypeAdapter;
import app.privevo.ui.OfferOrderComparator;
import app.privevo.ui.OfferwallCallbacks;
import app.privevo.ui.OfferwallDetailsFragment;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.RequestState;
import app.privevo.ui.ServerResponseHandler;
import app.privevo.ui.SpacingDecoration;

import app.ads.AppLovinInitializer;

import app.dispatch.AlertBuilder;

import app.ui.color.ColorCompat;

import io.privonor.sdk.Playtime;
import io.privonor.sdk.PlaytimeException;
import io.privonor.sdk.PlaytimeNotInitializedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import theme.ThemedContext;

import app.util.BitmapUtils;

import app.home.StrokeColorListener;

import app.offerwall.AdViewHolder;
import app.offerwall.CustomOffer;
import app.offerwall.NativeAdOffer;
import app.offerwall.OfferwallItem;
import app.offerwall.RewardedVideoOffer;

import app.api.ApiRequest;
import app.api.ServerApi;

/**
 * Must have a no-argument constructor because the fragment manager recreates it. Its views exist
 * only between onViewCreated and onDestroyView, so the UI helpers below assume onViewCreated has
 * run.
 */
public class OfferwallsFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Passed as "id" to the details fragments and appended to the ad-init error report; stays
     * empty unless other code sets it.
     */
    public String userId =  "";

    /**
     * Set to true only when updateButtonState receives exactly 0 seconds.
     */
    public boolean rewardReady = false;
    /**
     * Remaining cooldown in seconds, last passed to updateButtonState. A value of 0 means a video
     * can be shown now, and onActivityResult passes 99999999 once the quota is used up.
     */
    public int secondsLeft;
    public boolean awaitingConfirmation;
    /**
     * Kept as "watched/total". onActivityResult splits it on "/" and parses both halves, so it
     * must always hold two integers.
     */
    public String adCounter = "0/0";
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public AdViewHolder rewardedAdButton, nativeAdButton;
    /**
     * Raw list whose elements populateOffers casts to RequestState; it must be filled before that
     * method runs.
     */
    public List offers;
    public View progressBar;
    public LinearLayout faucetEnableLayout;
    public ConstraintLayout rootLayout;
    /**
     * One-shot flags taken from the "behavior" argument; populateOffers clears them the first time
     * it runs, so a later rebuild does not blink again.
     */
    public boolean blinkRewardingAds = false;
    public boolean blinkAllOfferwalls = false;
    /**
     * Kept so onDestroyView can tell whether MainActivity still holds this fragment's own handler
     * and listener.
     */
    private ServerResponseHandler ownHelper;
    private OfferwallCallbacks ownListener;

    public OfferwallsFragment() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, is ignored for both request codes.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == 4812) { // Playtime ack
                // Records the acceptance first, then requests offer 4, the status that
                // populateOffers shows as the Playtime entry.
                PreferencesStore.getInstance().putInt2(1, "privonor_accepted");
                loadOffer(4);
            }
            else if(requestCode == 2134) { // Rewarded video watched
                Uri result = data.getData();

                // Only a result URI whose string is exactly "adwatched" counts as a watched video.
                if(result != null && result.toString().equals("adwatched")) {
                    String[] values = adCounter.split("/");
                    int currentVideos = Integer.parseInt(values[0]);
                    int nVideos = Integer.parseInt(values[1]);

                    // Example: with "2/3", 2+1 >= 3, so the counter resets to "0/3" and the button
                    // switches to the waiting state. That state hides the count text, which is why
                    // the label is not rewritten here.
                    if(currentVideos + 1 >= nVideos) {
                        adCounter = String.format(Locale.US, "%d/%d", 0, nVideos);
                        updateButtonState(99999999, true); // No more videos
                    }
                    else {
                        // Example: "1/3" becomes "2/3", and the label on the button is updated to
                        // match.
                        adCounter = String.format(Locale.US, "%d/%d", currentVideos+1, nVideos);
                        setAdCounterText(adCounter);
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_offerwalls, container, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // timer is held untyped on the holder, so it is cast here. It is null until
        // updateButtonState starts a countdown.
        CountDownTimer timer = (CountDownTimer) rewardedAdButton.timer;
        if(timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the countdown or waiting display from the stored values, since onPause
        // cancelled the running timer.
        updateButtonState(secondsLeft, awaitingConfirmation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainActivity activity = (MainActivity) getActivity();
        if(activity != null) {
            // Compares by identity, so a handler or listener registered by a newer instance of
            // this fragment is left in place.
            if(activity.offerwallHelper == ownHelper) activity.offerwallHelper = null;
            if(activity.cpxResearchManager.listener == ownListener) activity.cpxResearchManager.listener = null;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getView() returns the view just inflated in onCreateView, so these lookups succeed here.
        progressBar = getView().findViewById(R.id.progress_bar);
        faucetEnableLayout = getView().findViewById(R.id.layout_enable_rewarding_faucet);
        rootLayout = getView().findViewById(R.id.root);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Rewarded video button
        rewardedAdButton = new AdViewHolder(this, inflater.inflate(R.layout.rewarded_ad_button, rootLayout, false), 1);

        // Native ad button
        nativeAdButton = new AdViewHolder(this, inflater.inflate(R.layout.offerwall_button_nativead, rootLayout, false), 0);

        // Registering on the activity lets responses that arrive through MainActivity reach this
        // fragment. onDestroyView undoes both registrations.
        ownHelper = new ServerResponseHandler(this, 3);
        ((MainActivity)getActivity()).offerwallHelper = ownHelper;

        ownListener = new OfferwallCallbacks(this);
        ((MainActivity)getActivity()).cpxResearchManager.listener = ownListener;

        Bundle args = this.getArguments();
        if(args != null) {
            // Missing arguments or any other value leave both blink flags false; only the first
            // matching string takes effect.
            String behavior = args.getString("behavior", "");
            if(behavior.equals("blinkrewardingads")) blinkRewardingAds = true;
            else if(behavior.equals("blinkallofferwalls")) blinkAllOfferwalls = true;
        }

        AppLovinInitializer app = App.instance.getDependencies();
        // The ad SDK is initialized once. A failure is reported to the server instead of being
        // rethrown, so the screen still goes on to load offers.
        if(!app.configured) {
            try {
                app.initialize();
            } catch(Exception e) {
                new ServerApi(2).sendErrorReport(new StringBuilder().append("EXCEPTION on ad.init() ").append(userId).append(" ").append(e.getMessage()).toString());
            }
        }

        recyclerView = getView().findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.i(new SpacingDecoration(this));
        recyclerView.setLayoutManager(layoutManager);

        // Initialization is retried when it never ran or when the last attempt ended in an error.
        if(!((MainActivity)getActivity()).playtimeInitialized || ((MainActivity)getActivity()).playtimeInitError) {
            ((MainActivity)getActivity()).initPlaytime();
        }

        // The spinner stays up until the response handling shows the list.
        showLoading();
        PreferencesStore prefs = PreferencesStore.getInstance();

        // Missing preferences fall back to "0" for gaid and to empty strings for rid and id, so
        // the request is still sent.
        String gaid = prefs.getString("0", "0");
        String rid = prefs.getString("rid", "");
        String id = prefs.getString("id", "");

        // Locale.US keeps the numbers in ASCII digits. 293 is passed both to getSecret and as the
        // v parameter.
        String url = String.format(Locale.US, "/offerwalls?rid=%s&id=%s&sec=%s&av=%s&gaid=%s&sc=%s&v=%s", rid, id, MainActivity.getSecret(DEFAULT_FLAG, id, 293, 31), Build.VERSION.SDK_INT, gaid, BitmapUtils.getScreenCode(getContext()), 293);
        // The hash covers the whole path and query built so far, so h signs every other parameter
        // and must stay last.
        url = url + "&h=" + MainActivity.getHash(url);
        BaseRequest request = new BaseRequest(0, url, new KindCallback(14, this, id), new OfferwallCallbacks(this));
        // Replaces the request's default retry settings before it is queued.
        request.retryPolicy = new RetryPolicy(60000, 0);
        App.instance.getRequestQueue().add(request);
    }

    /**
     * Shows the spinner and posts to /getoffer. Example: offer 4 with a VPN active sends
     * "offer=4&vpn=1&sc=<screen code>". The reply goes to an AlertBuilder that was given the offer
     * number and this fragment.
     */
    public final void loadOffer(int offerNumber) {
        showLoading();
        int flags = (BitmapUtils.isVpnActive(getContext()) ? 1 : 0);
        String params = String.format(Locale.US, "offer=%d&vpn=%d&sc=%s", offerNumber, flags, BitmapUtils.getScreenCode(getContext()));
        new ApiRequest("/getoffer", params, 45, new AlertBuilder(offerNumber, 5, this), DEFAULT_FLAG).execute(DEFAULT_FLAG);
    }

    /**
     * Builds a two-state background. Pressed shows a flat colour, and every other state shows a
     * top-to-bottom gradient from a fixed dark colour to endColor, both with rounded corners.
     */
    public final void setButtonBackground(int endColor, View button) {
        StateListDrawable drawable = new StateListDrawable();
        // Converts 10dp to pixels; at a density of 2.0 this gives 20px.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        GradientDrawable pressedLayer = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] {Color.parseColor("#FF516B98"), Color.parseColor("#FF516B98")});
        pressedLayer.setCornerRadius(radius);
        // StateListDrawable uses the first state that matches, and the empty state set matches
        // everything, so the pressed state must be added first. This order also puts the default
        // gradient at child 1, the index the blink code in populateOffers reads.
        drawable.addState(new int[] {android.R.attr.state_pressed}, pressedLayer);
        GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {Color.parseColor("#FF263649"), endColor});
        grad.setCornerRadius(radius);
        drawable.addState(new int[] {}, grad);
        button.setBackground(drawable);
    }

    /**
     * Opens the details screen for an entry that has an icon URL and a link. It uses add rather
     * than replace, so this fragment stays underneath, and the back-stack entry lets Back return
     * here.
     */
    public final void showOfferDetails(long offerwallId, String name, String desc, String iconurl, String url) {
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        final Fragment fragment = new OfferwallDetailsFragment();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putLong("offerwallid", offerwallId);
        bundle.putString("name", name);
        bundle.putString("desc", desc);
        bundle.putString("iconurl", iconurl);
        bundle.putString("url", url);
        bundle.putString("id", userId);
        fragment.setArguments(bundle);

        fragmentTransaction.add(R.id.frame_layout, fragment);
        fragmentTransaction.addToBackStack("offerwall_details");
        fragmentTransaction.commit();
    }

    /**
     * Same as showOfferDetails, but it passes a drawable resource under "icon" and puts no "url"
     * in the arguments.
     */
    public final void showOfferDetailsWithIcon(String name, String desc, int iconres, long id) {
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        final Fragment fragment = new OfferwallDetailsFragment();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putLong("offerwallid", id);
        bundle.putString("name", name);
        bundle.putString("desc", desc);
        bundle.putInt("icon", iconres);
        bundle.putString("id", userId);
        fragment.setArguments(bundle);

        fragmentTransaction.add(R.id.frame_layout, fragment);
        fragmentTransaction.addToBackStack("offerwall_details");
        fragmentTransaction.commit();
    }

    public final void runPrivonorOfferwall(int id) {
        // Only id 4 does anything; any other id returns silently.
        if(id == 4) {
            Activity activity = getActivity();
            if(activity == null) {
                // Uses the application context because there is no activity to show the toast
                // from, and the case is reported to the server as well.
                Toast.makeText(App.instance.getApplicationContext(), "An error has occurred that prevents the operation. If this problem repeats please contact us.", Toast.LENGTH_LONG).show();
                new ServerApi(2).sendErrorReport("null_activity_in_runPrivonorOfferwall");
            }
            else if (((MainActivity)getActivity()).playtimeAvailable) {
                try {
                    Intent privonor_intent = Playtime.getCatalogIntent(activity);
                    activity.startActivity(privonor_intent);
                    // Logs the usage-stats permission state after the catalog activity has been
                    // started.
                    new ServerApi(1).sendDebugLog("PLAYTIME", "usage access: " + App.instance.hasUsageStatsPermission());
                } catch (PlaytimeNotInitializedException exception) {
                    // A not-initialized SDK is only logged locally; the user sees no message.
                    AppLog.e(2, "notInitializedException_in_runPrivonorOfferwall");
                } catch (PlaytimeException exception) {
                    Toast.makeText(App.instance.getApplicationContext(), "Failed to open Playtime offers, if this problem persist please contact us.", Toast.LENGTH_LONG).show();
                    new ServerApi(2).sendErrorReport("PlaytimeException_in_runPrivonorOfferwall_" + exception.getMessage());
                }
            } else {
                // When Playtime is not available, a debug log is sent and a dialog tells the user
                // there are no offers.
                new ServerApi(1).sendDebugLog("PLAYTIME", "Can't show Playtime");
                AlertBuilder builder = new AlertBuilder(new ThemedContext(getActivity(), R.style.CustomAlertDialog));
                builder.setTitle("");
                builder.setMessage("There are no playtime offers at the moment, please try again later.");
                builder.setPositiveButton("CLOSE", new DismissClickListener(2));
                builder.show();
            }
        }
    }

    /**
     * showRecyclerView and showLoading are opposite switches; both keep faucetEnableLayout hidden.
     */
    public final void showRecyclerView() {
        progressBar.setVisibility(View.GONE);
        faucetEnableLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog closes by its OK button, Back, or a touch outside it.
     */
    public final void showServerMessage(Context context, String message) {
        AlertBuilder builder = new AlertBuilder(new ThemedContext(context, R.style.CustomAlertDialog));
        builder.setTitle("Server message");
        builder.setMessage(message);
        builder.setCancelable();
        builder.setPositiveButton("OK", new DismissClickListener(3));
        Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        faucetEnableLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the whole list on every call. With requestAd, the native ad button becomes visible,
     * its ad data is requested, and a NativeAdOffer item is added.
     */
    public final void populateOffers(ArrayList offerOrder, boolean requestAd) {
        ArrayList items = new ArrayList();

        if(requestAd) {
            AdViewHolder button = nativeAdButton;
            button.view.setVisibility(View.VISIBLE);
            ApiRequest requestad = new ApiRequest("/getdata", "data=requestad,offers", 42, new AlertDialogBuilder(button, 25), DEFAULT_FLAG);
            requestad.execute(DEFAULT_FLAG);

            items.add(new NativeAdOffer());
        }

        // Refreshes the rewarded button and its counter from the stored state before the list is
        // built.
        updateButtonState(secondsLeft, awaitingConfirmation);
        setAdCounterText(adCounter);

        for(Object element : offers) {
            RequestState offer = (RequestState) element;
            OfferwallItem offerItem = null;

            // Status 1 becomes the rewarded-video row; statuses 0, 2, 3, 4, 5, 6, 8 and 11 below
            // get a built-in logo, title, description and colour.
            if(offer.status == 1) items.add(new RewardedVideoOffer(offer.status));
            else {
                if(offer.status == 0) offerItem = new OfferwallItem(offer.status, offer.retries, offer.progress, offer.message, R.drawable.adgemlogo, "AdGem Offerwall", "AdGem Offerwall", this.getResources().getString(R.string.adgem_descr), "#FF443361");
                else if(offer.status == 2) offerItem = new OfferwallItem(offer.status, offer.retries, offer.progress, offer.message, R.drawable.pollfishlogo, "Pollfish Surveys", "Pollfish Surveys", this.getResources().getString(R.string.pollfish_descr), "#FF4f353c");
                else if(offer.status == 3) offerItem = new OfferwallItem(offer.status, offer.retries, offer.progress, offer.message, R.drawable.theoremwizard, "TheoremReach Surveys", "TheoremReach Surveys", this.getResources().getString(R.string.theorem_descr), "#FF413361");
                else if(offer.status == 4) offerItem = new OfferwallItem(offer.status, offer.retries, offer.progress, offer.message, R.drawable.playtime2, "Playtime", "Playtime", this.getResources().getString(R.string.playtime_descr), "#FF334261");
                else if(offer.status == 5) offerItem = new OfferwallItem(offer.status, offer.retries, offer.progress, offer.message, R.drawable.adgate, "AdGate Rewards", "AdGate Rewards", this.getResources().getString(R.string.adgate_descr), "#FF334F61");
                else if(offer.status == 6) offerItem = new OfferwallItem(offer.status, offer.retries, offer.progress, offer.message, R.drawable.cpx, "CPX Research Surveys", "CPX Research Surveys", this.getResources().getString(R.string.cpx_descr), "#FF334F61");
                else if(offer.status == 8) offerItem = new OfferwallItem(offer.status, offer.retries, offer.progress, offer.message, R.drawable.timewall, "Timewall", "Timewall offers", this.getResources().getString(R.string.timewall_descr), "#FF334261");
                else if(offer.status == 11) offerItem = new OfferwallItem(offer.status, offer.retries, offer.progress, offer.message, R.drawable.obroro, "ObroroMedia", "ObroroMedia Offers", this.getResources().getString(R.string.obroro_descr), "#FF334261");

                // Any other status falls back to the server-described entry in offer.pending, and
                // is dropped when that is null.
                if(offerItem != null) items.add(offerItem);
                else {
                    CustomOfferwallEntry item = offer.pending;
                    if(item != null) {
                        CustomOffer custom = new CustomOffer(offer.status, offer.retries, offer.progress, offer.message, item.extraLabel, item.imageUrl, item.title, item.detail, item.link, item.color);
                        items.add(custom);
                    }
                }
            }
        }
        // Collections.sort is stable, so items the comparator treats as equal keep the order in
        // which they were added.
        Collections.sort(items, new OfferOrderComparator(offerOrder));
        // A new adapter replaces the old one each time, so the list always reflects the current
        // offers field.
        adapter = new MultiTypeAdapter(this, items, 13);
        recyclerView.setAdapter(adapter);

        if(blinkRewardingAds) {
            blinkRewardingAds = false;

            AdViewHolder button = rewardedAdButton;
            View btnLayout = button.view;

            // The second child of the state list is the default (non-pressed) gradient
            StateListDrawable listDrawable = (StateListDrawable) btnLayout.getBackground();
            // A missing background leaves drawable null, and the blink is skipped.
            GradientDrawable drawable = listDrawable == null ? null : (GradientDrawable) ((DrawableContainer.DrawableContainerState) listDrawable.getConstantState()).getChildren()[1];
            if(drawable != null) {
                int originalStroke = ColorCompat.getColor(button.fragment.getResources(), R.color.colorTaskStroke, null);
                int finalColor = 0xFF00FF00;
                // Runs from green to the normal stroke colour for 250 ms, then repeats 6 times in
                // reverse mode. That makes 7 runs, 1750 ms in total, and the odd last run ends on
                // the original stroke colour.
                ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), finalColor, originalStroke);
                animator.setDuration(250l);
                animator.setRepeatCount(6);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.addUpdateListener(new StrokeColorListener(drawable, 1));
                animator.start();
            }
        }
        else if(blinkAllOfferwalls) {
            blinkAllOfferwalls = false;
        }
    }

    /**
     * Stores and displays together so the field and the label cannot drift apart.
     */
    public final void setAdCounterText(String counter) {
        adCounter = counter;
        rewardedAdButton.countText.setText(adCounter);
    }

    /**
     * Stores both values first, so onResume can replay them. A value of exactly 0 shows the video
     * option and marks the reward ready whatever the confirmation flag is.
     */
    public final void updateButtonState(int secondsLeft, boolean awaitingConfirmation) {
        this.secondsLeft = secondsLeft;
        this.awaitingConfirmation = awaitingConfirmation;

        if(secondsLeft == 0) {
            rewardedAdButton.showRewardedVideo();
            rewardReady = true;
        }
        else {
            // Any nonzero secondsLeft with confirmation pending shows the waiting look and starts
            // no timer. This covers the 99999999 from onActivityResult.
            if(awaitingConfirmation) {
                AdViewHolder button = rewardedAdButton;
                int colorDisabled = button.fragment.getResources().getColor(R.color.whiteDisabled);
                button.descText.setTextColor(colorDisabled);

                ((ProgressBar) button.logoOrProgress).setVisibility(View.VISIBLE);
                button.countText.setVisibility(View.GONE);
                button.descText.setText("WAITING FOR CONFIRMATION");
            }
            else {
                AdViewHolder button = rewardedAdButton;

                // Negative seconds without a pending confirmation also show the video option.
                if(secondsLeft <= 0) {
                    button.showRewardedVideo();
                }
                else {
                    CountDownTimer timer = (CountDownTimer) button.timer;
                    // Cancelling the old timer first stops two timers from driving the same
                    // button.
                    if(timer != null) timer.cancel();

                    int colorDisabled = button.fragment.getResources().getColor(R.color.whiteDisabled);

                    button.descText.setTextColor(colorDisabled);

                    // Example: 30 seconds gives a 30000 ms timer ticking every 1000 ms.
                    button.timer = new MultiModeTimer(button, secondsLeft * 1000, 1000l, 6).start();
                }
            }
        }
    }
}
