/*
 * Runs the app's settings screen, built from the R.xml.root_preferences resource.
 * onCreatePreferences fills in the version, identifier and email entries, hides the GDPR entry
 * when consent is required, and sets the two notification switches from the system notification
 * state and the stored "notif" value before requesting all settings from "/getdata".
 * onPreferenceTreeClick matches the clicked preference's key to open an activity, a dialog or a
 * web page, or to add a fragment into R.id.frame_layout. onActivityResult handles the return from
 * the notification permission screen (code 1), a finish request (654) and biometric setup
 * (131313). A local broadcast receiver listens for two reload actions from view creation until
 * onDestroy.
 */
package com.dorvefen.privevo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import app.chat.ChatSession;

import com.applovin.impl.mediation.debugger.DialogButtonListener;

import app.privevo.ui.PreferencesStore;
import app.privevo.ui.ActionClickListener3;
import app.privevo.ui.ProfileSettingsFragment;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.ServerResponseHandler;
import app.privevo.ui.DismissClickListener;
import app.privevo.ui.ClickHandler;
import app.privevo.ui.BiometricToggleListener;

import app.dispatch.AlertBuilder;
import app.dispatch.SwitchingBroadcastReceiver;

import androidx.core.app.NotificationManagerCompat;

import app.badge.BadgeFragment;

import androidx.core.content.res.ResourcesCompat;

import theme.ThemedContext;

import app.util.BitmapUtils;

import org.json.JSONException;
import org.json.JSONObject;

import preferences.PreferenceListAdapter;

import app.account.UsernameSettingsFragment;
import app.account.DeleteAccountFragment;

import gdpr.ConsentState;
import gdpr.Gdpr;
import gdpr.GdprSetup;

import app.api.ApiRequest;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SettingsFragment extends PreferenceFragmentCompat {
    public static final int INITIAL_VALUE = 0;
    /**
     * Time of the previous tap on the "version" entry; t2 holds the current tap, and the gap
     * between them drives appTitleClickCounter.
     */
    public long t1;
    public long t2;
    public int appTitleClickCounter;
    public boolean biometricPending = false;

    /**
     * Passed to ProfileSettingsFragment as the "private_profile" and "profile_trees" arguments;
     * this class only reads these two flags.
     */
    public boolean profile_private = false;
    public boolean profile_trees = true;

    /**
     * The answer comes from NotificationManagerCompat for the given context.
     */
    public static boolean hasNotificationPermission(Context context) {
        // Method to check if notifications are enabled for the given context
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        NotificationManagerCompat compat = NotificationManagerCompat.from(context);
        // A false result makes onCreatePreferences and onActivityResult force the notification
        // switches off whatever the stored preference says.
        return compat.areNotificationsEnabled();
    }

    /**
     * A single final instance, so onViewCreated can unregister it before registering again and it
     * is never registered twice.
     */
    public final SwitchingBroadcastReceiver broadcastReceiver = new SwitchingBroadcastReceiver(SettingsFragment.this, 4);

    public SettingsFragment() {
        // Required empty public constructor
        t1 = 0;
        t2 = 0;
        appTitleClickCounter = 0;
    }


    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        super.onPreferenceTreeClick(preference);
        // The clicked preference's key selects one branch below. Only the first three branches
        // return true; every other handled key falls through to the final return false.
        String prefKey = preference.s;

        if (prefKey.equals("open_source_licenses")){
            Intent intent = new Intent(getContext(), LicenserActivity.class);
            startActivity(intent);
            return true;
        }
        else if (prefKey.equals("email_settings")){
            //retrieve current email from sharedprefs
            String emailaddress = PreferencesStore.getInstance().getString("email", "");
            Intent intent = new Intent(getContext(), EmailActivity.class);
            // An empty stored email sends state 0 and any stored address sends state 4. The same
            // "email" value is read again in onCreatePreferences for the entry's text.
            if (emailaddress.isEmpty()){
                intent.putExtra("state", 0);
            }
            else {
                intent.putExtra("state", 4);
            }
            startActivity(intent);
            return true;
        }
        else if (prefKey.equals("nano_address_settings")){
            Intent intent = new Intent(getContext(), ChangeAddressActivity0.class);
            startActivity(intent);
            return true;

        }
        else if (prefKey.equals("privacy_policy")){
            // The web pages open through ACTION_VIEW in whatever app handles the URL, and no true
            // is returned for them.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/privacypolicy.html")));

        }
        else if (prefKey.equals("tos")){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/tos.html")));

        }
        else if (prefKey.equals("whats_new")){
            Intent intent = new Intent(getContext(), WhatsNew.class);
            startActivity(intent);
        }
        else if (prefKey.equals("action_rate")){

            // The dialog uses the CustomAlertDialog theme; the positive listener gets this
            // fragment and the negative one only dismisses.
            AlertBuilder builder = new AlertBuilder(new ThemedContext(getContext(), R.style.CustomAlertDialog));
            builder.setTitle("Rate this app");
            builder.setMessage("If you enjoy this app, please take a moment to rate it. It won't " +
                    "take more than a minute. Thank you for your support!");
            builder.setCancelable();
            builder.setPositiveButton("Rate now", new DialogButtonListener(this, 3));
            builder.setNegativeButton("No, thanks", new DismissClickListener(6));
            Dialog dialog = builder.create();
            // Tapping outside the dialog closes it, just as the cancelable builder allows.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
        else if (prefKey.equals("action_moreapps")){
            // The store app's market: URI is tried first; if no activity can handle it,
            // ActivityNotFoundException sends the same search to the web store address instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Studio")));
            } catch(android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Sample Studio")));
            }
        }
        else if (prefKey.equals("action_gdpr")){
            // The host activity must be a MainActivity, or this cast throws ClassCastException.
            MainActivity activity = (MainActivity)getActivity();
            AlertDialogBuilder manager = App.instance.getSessionManager();
            Gdpr gdpr = Gdpr.getInstance();
            // Gdpr must have been set up with a context before; otherwise this branch throws
            // instead of showing anything.
            if (gdpr.context == null) {
                throw new RuntimeException("You have not initialised GDPR. Plase call 'GDPR.getInstance().init(context)' once from anywhere, preferable from your application.");
            }
            // The consent state is replaced with a fresh ConsentState before the dialog opens, so
            // the user chooses again from the start.
            gdpr.setConsentState(new ConsentState());
            Gdpr.getInstance().showDialog(activity, (GdprSetup) manager.setup);
        }
        else if (prefKey.equals("action_delete_account")){
            DeleteAccountFragment fragment = new DeleteAccountFragment();
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // The delete-account screen is added into R.id.frame_layout through a BackStackRecord
            // on the activity's fragment manager. The profile and badge branches use the same
            // sequence, while the username branch uses a different call on the record.
            BackStackRecord ft = new BackStackRecord(fm);
            // operation 1 adds the fragment
            ft.doAddOp(R.id.frame_layout, fragment, null, 1);
            ft.c("SETTINGS");
            ft.e(false);
        }
        else if (prefKey.equals("notification")){
        }
        else if (prefKey.equals("unique_identifier")){
            Activity activity = getActivity();
            // With no attached activity there is no clipboard service to reach, so the click is
            // not handled.
            if (activity == null){
                return false;
            }
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is labelled "Unique identifier" and its text is taken from the clicked
            // preference.
            ClipData clip = ClipData.newPlainText("Unique identifier", preference.f()); //clipdata object

            //set clipboard
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show();

        }
        else if (prefKey.equals("biometric")){
        }
        else if (prefKey.equals("username")){

            UsernameSettingsFragment fragment = new UsernameSettingsFragment();
            FragmentManager fm = getActivity().getSupportFragmentManager();
            BackStackRecord ft = new BackStackRecord(fm);
            ft.i(R.id.frame_layout, fragment, null);
            ft.c("SETTINGS");
            ft.e(false);

        }
        else if (prefKey.equals("profile")){
            ProfileSettingsFragment fragment = new ProfileSettingsFragment();

            // Both profile flags travel as arguments, so the profile screen starts with the values
            // this fragment holds.
            Bundle arguments = new Bundle();
            arguments.putBoolean("private_profile", profile_private);
            arguments.putBoolean("profile_trees", profile_trees);

            fragment.setArguments(arguments);

            FragmentManager fm = getActivity().getSupportFragmentManager();
            BackStackRecord ft = new BackStackRecord(fm);
            ft.doAddOp(R.id.frame_layout, fragment, null, 1);
            // This transaction uses "PROFILE_SETTINGS", where the other screens use "SETTINGS".
            ft.c("PROFILE_SETTINGS");
            ft.e(false);

        }
        else if (prefKey.equals("chat_notifications")){

            // The value read from the switch goes to the server as "checked" in an
            // "upd_chat_notifications" message posted to "/data". ServerResponseHandler mode 6
            // receives the reply.
            boolean checked = ((SwitchPreference)preference).Y;
            try {
                JSONObject obj = new JSONObject();
                obj.put("type", "upd_chat_notifications");
                obj.put("checked", checked);

                ApiRequest srq = new ApiRequest("/data", obj, 42, new ServerResponseHandler(SettingsFragment.this, 6), 1);
                srq.execute(0);

            }
            catch (JSONException e){

            }
        }
        else if (prefKey.equals("version")){

            // Hidden debug dialog: a tap less than 300 ms after the previous one adds one to the
            // counter, and a slower tap resets it to 0. Because t1 starts at 0, the first tap
            // always resets. Taps 2 to 12 in quick succession bring the counter to 11, which is
            // more than 10, so the twelfth tap opens the dialog.
            t2 = System.currentTimeMillis();
            long elapsed = t2 - t1;   //milliseconds in between
            if (elapsed < 300){ //only allow taps with a 300ms interval in between
                appTitleClickCounter++;
                if (appTitleClickCounter > 10){
                    //first reset
                    appTitleClickCounter = 0;

                    AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
                    builder.setTitle("Debug settings");
                    builder.setMessage("");

                    builder.setPositiveButton("Open", new ClickHandler(8, this, builder));

                    builder.setNegativeButton("Close", new ActionClickListener3(builder, 11));
                    builder.setCancelable(false);
                    builder.show();
                }
            }
            else{
                appTitleClickCounter = 0;
            }
            // t1 moves forward on every tap, so each gap is measured from the tap just before, not
            // from the first one.
            t1 = t2;

        }
        else if (prefKey.equals("badges")){

            BadgeFragment fragment = new BadgeFragment();
            FragmentManager fm = getActivity().getSupportFragmentManager();
            BackStackRecord ft = new BackStackRecord(fm);
            ft.doAddOp(R.id.frame_layout, fragment, null, 1);
            ft.c("SETTINGS");
            ft.e(false);

        }
        else if (prefKey.equals("pref_planted_trees")){

            // A message-only dialog with no buttons set, explaining the planted-trees count.
            AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
            builder.setMessage("Indicates the number of trees planted by the charity organization thanks to the contribution made with your help. You can increase this number to further support the charitable cause in the withdrawal section.");
            builder.show();

        }
        return false;

    }

    @SuppressLint({"HardwareIds", "WrongConstant"})
    @Override
    public final void onCreatePreferences(String s) {
        /**
         * INITIALIZES THE PREFERENCES AND OPTIONS.
        */

        setPreferencesFromResource(R.xml.root_preferences, s);

        // The version text "6.1" is fixed here, matching the "v. 6.1" label on the splash screen.
        Preference version_element = findPreference("version");
        version_element.x("6.1");

        PreferencesStore cts = PreferencesStore.getInstance();
        Preference rid_element = findPreference("unique_identifier");
        // The identifier comes from the stored "rid" value, with an empty default; the
        // "unique_identifier" click branch copies it from this entry.
        rid_element.x(cts.getString("rid", ""));

        App.instance.getSessionManager();

        boolean isConsentRequired = AlertDialogBuilder.isGdprRequired();

        if (isConsentRequired) {
            // hides the privacy settings entry and refreshes the list
            Preference gdprpreference = findPreference("action_gdpr");
            // The flag is cleared only while it is still set. Removing the pending sync runnable
            // before posting it again leaves a single pending refresh.
            if (gdprpreference.H) {
                gdprpreference.H = false;
                PreferenceListAdapter onPreferenceChangeInternalListener = gdprpreference.R;
                if (onPreferenceChangeInternalListener != null) {
                    onPreferenceChangeInternalListener.handler.removeCallbacks(onPreferenceChangeInternalListener.syncRunnable);
                    onPreferenceChangeInternalListener.handler.post(onPreferenceChangeInternalListener.syncRunnable);
                }
            }
        }

        String emailString = cts.getString("email", "");

        // The email entry changes only when an address is stored; otherwise it keeps its resource
        // value.
        if (!emailString.isEmpty()){
            Preference emailpref = findPreference("email_settings");
            emailpref.x(emailString);
        }

        boolean hasnotification_permission = hasNotificationPermission(getContext());

        SwitchPreference notifications_element = (SwitchPreference) findPreference("notification");
        SwitchPreference chatNotificationsPreference = (SwitchPreference) findPreference("chat_notifications");

        // Without system permission, both switches receive false regardless of the stored "notif"
        // value.
        if (!hasnotification_permission) {
            notifications_element.B(false);
            chatNotificationsPreference.v(false);
        }
        else{

            // A missing "notif" value defaults to 1, so it counts as enabled.
            notifications_element.B((cts.getInt("notif", 1) == 1));
            //slightly confusing, but let me explain, this reads the boolean value of the shared pfrefs, and depending of that value, it
            //sets the checked true otherwise false.
            chatNotificationsPreference.v(true);
            if (!notifications_element.Y){
                chatNotificationsPreference.v(false); //finally if notifications are not enabled, disable this item.
            }

        }
        // The handler assigned to the notification switch gets this fragment, the store and the
        // chat switch, so one change can reach both switches.
        notifications_element.e = new ChatSession(SettingsFragment.this, cts, chatNotificationsPreference, 4);

        Preference biometric_element = findPreference("biometric");
        biometric_element.e = new BiometricToggleListener(SettingsFragment.this);

        // The request posts the form body "data=allsettingsdata" to "/getdata"; AlertDialogBuilder
        // mode 10, holding this fragment, receives the reply.
        ApiRequest serverrequest = new ApiRequest("/getdata", "data=" + "allsettingsdata", 42, new AlertDialogBuilder(SettingsFragment.this, 10), 0);
        serverrequest.execute(0);

}

    @Override
    public final void setDivider(Drawable divider) {

        // The divider passed in is ignored; the dividercolorsettings colour resource is always
        // used.
        super.setDivider(ResourcesCompat.getDrawable(getResources(), R.color.dividercolorsettings, null));
    }

    @Override
    public final void setDividerHeight(int height) {
        // The requested height is ignored and 1 is always used.
        super.setDividerHeight(1);
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data){

        // Code 1 is handled without calling super: the system permission is checked again after
        // the user comes back, and the switch follows it.
        if (requestCode == 1){
            PreferencesStore cts = PreferencesStore.getInstance();
            // The stored "rid" must be numeric; an empty store gives "0", and a non-numeric value
            // throws NumberFormatException.
            final int clientId = Integer.parseInt(cts.getString("rid", "0"));


            SwitchPreference notifications_element = (SwitchPreference) findPreference("notification");
            boolean hasnotification_permission = hasNotificationPermission(getContext());
            notifications_element.B(hasnotification_permission);

            if (hasnotification_permission) {
                // Writing 1 or 0 under "notif" keeps the key that onCreatePreferences reads in
                // step with the permission. Reminders are then scheduled for the client id or
                // cancelled.
                cts.putInt2(1, "notif");

                BitmapUtils.scheduleReminders(clientId);

            }
            else {
                cts.putInt2(0, "notif");

                //if they were enabled turn them off

                SwitchPreference chatnotificationelement = (SwitchPreference) findPreference("chat_notifications");
                chatnotificationelement.B(false);
                chatnotificationelement.v(false);

                BitmapUtils.cancelReminders();

            }
        }
        else {
            // Other request codes go to super first, and only RESULT_OK results are acted on here.
            super.onActivityResult(requestCode, resultCode, data);

            if (resultCode == Activity.RESULT_OK) {

                // The host activity closes when "action" is "finish" or is missing or empty; any
                // other non-empty value leaves it open. TermsOfUseActivity's back handler returns
                // "finish" with RESULT_OK.
                if (requestCode == 654){
                    String message = data.getStringExtra("action");
                    if (!(message == null || message.isEmpty())) {
                        if (message.equals("finish")){
                            getActivity().finish();
                        }
                    }
                    else{
                        getActivity().finish();
                    }
                }
                else if (requestCode == 131313) {
                    // After returning from setup, the switch is turned on only if canAuthenticate
                    // gives 0, which is BiometricManager.BIOMETRIC_SUCCESS; any other result
                    // leaves the switch as it was.
                    BiometricManager biometricManager = BiometricManager.from(getActivity());
                    // weak biometrics or device credential
                    int authenticationValue = 33023;
                    boolean canAuthenticate = (biometricManager.canAuthenticate(authenticationValue) == 0);

                    if (canAuthenticate) {
                        SwitchPreference switchPreference = (SwitchPreference) findPreference("biometric");
                        switchPreference.B(true);
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Use the parent createView as its work is required,but we return our own thing now
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The list view made by super gets the main layout background before it is returned.
        view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.layout_background_main, null));


        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onViewCreated (View view,  Bundle savedInstanceState){

        super.onViewCreated(view, savedInstanceState);


        // The registration is renewed each time the view is created, for the two reload actions
        // only, and ends with the fragment.
        IntentFilter filter = new IntentFilter();
        filter.addAction("reloadsettings1");
        filter.addAction("reloadsettings2");

        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(view.getContext());
        // Unregistering first means a recreated view never leaves the same receiver registered
        // twice.
        manager.unregisterReceiver(broadcastReceiver);
        manager.registerReceiver(broadcastReceiver, filter);


    }

    @Override
    public final void onDestroy() {
        // Matches the registration made in onViewCreated, so no reload broadcasts arrive after the
        // fragment is destroyed.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

}
