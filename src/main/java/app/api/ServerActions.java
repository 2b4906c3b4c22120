/*
 * Turns server replies and error texts into screen changes for one of four screens, and builds the
 * signed GET requests for some of them. Target and type are fixed at construction, and each branch
 * casts target to the class that type selects, so a mismatched pair fails with ClassCastException
 * on first use. handleResponse reads the numeric "answer" field and switches on it, and showError
 * receives the failure text. Each request method signs a path built from the stored rid and id,
 * appends the hash as h, and queues the request with listener objects that are given this
 * instance.
 */
package app.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorvefen.privevo.AffiliateFragment;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.DialogActivity2;
import com.dorvefen.privevo.EmailActivity;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.OfferwallsFragment;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.WithdrawFragment;

import app.compat.SnackbarBuilder;
import app.base.TextUtilsCompat;
import app.ui.CallbackRouter;
import app.dispatch.AlertBuilder;
import requests.BaseRequest;
import logging.AppLog;
import net.RetryPolicy;
import theme.ThemedContext;
import app.privevo.ui.ActionClickListener;
import app.privevo.ui.AffiliateActionListener;
import app.privevo.ui.AffiliateClickListener;
import app.privevo.ui.CaptchaFragment;
import app.privevo.ui.DismissClickListener;
import app.privevo.ui.OfferwallsRefreshRunnable;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.ClickHandler;
import app.privevo.ui.LinkSpan;
import app.privevo.ui.RewardItem2;
import app.privevo.ui.Utils;
import app.util.BitmapUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerActions extends TextUtilsCompat {
    // 0: WithdrawFragment, 1: OfferwallsFragment, 2: AffiliateFragment, otherwise EmailActivity
    public final int type;
    /**
     * Held as Object and cast on every call; nothing checks at construction that its class fits
     * type.
     */
    public final Object target;

    public ServerActions(Object target, int type) {
        super(3);
        this.type = type;
        this.target = target;
    }

    /**
     * For the withdraw screen (type 0), the failure text is dropped and nothing is shown.
     */
    @Override
    public final void showError(String str) {
        switch (this.type) {
            case 0:
                break;
            case 1: {
                OfferwallsFragment fragment = (OfferwallsFragment) this.target;
                // Errors for an offerwall screen that is no longer visible are dropped, so no
                // toast appears over another screen.
                if (!fragment.isVisible()) {
                    break;
                }
                fragment.showRecyclerView();
                Toast.makeText(fragment.getActivity(), "Error: " + str, Toast.LENGTH_SHORT).show();
                break;
            }
            case 2: {
                // The affiliate screen only toasts when visible and, unlike the offerwall branch,
                // changes no layout.
                Fragment fragment = (AffiliateFragment) this.target;
                if (fragment.isVisible()) {
                    Toast.makeText(fragment.getActivity(), "Error: " + str, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                // The email screen expects a numeric code: text such as "timeout" makes parseInt
                // throw NumberFormatException out of this method. Code 12 gets its own message,
                // and every code ends with the enter-email form shown again; only the order of
                // toast and form differs.
                int errorCode = Integer.parseInt(str);
                EmailActivity activity = (EmailActivity) this.target;
                if (12 == errorCode) {
                    activity.showEnterEmail();
                    Toast.makeText(activity, "Invalid email", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Error " + errorCode, Toast.LENGTH_SHORT).show();
                    activity.showEnterEmail();
                }
                return;
            }
        }
    }

    /**
     * getString throws JSONException when a required key such as "answer" is missing, and
     * non-digit answers throw NumberFormatException. Code 30 shows the "message" text in every
     * branch, as a dialog for the three fragments or a snackbar for the email screen.
     */
    @Override
    public final void handleResponse(JSONObject jSONObject) throws JSONException {
        switch (this.type) {
            case 0:
                // Only answer 30 is acted on for the withdraw screen; any other code is ignored
                // without feedback.
                if (Integer.valueOf(jSONObject.getString("answer")).intValue() == 30) {
                    TextUtilsCompat.showInfoDialog(((WithdrawFragment) this.target).getActivity(), jSONObject.getString("message"));
                }
                return;
            case 1: {
                OfferwallsFragment fragment = (OfferwallsFragment) this.target;
                // A reply that arrives after the offerwall fragment is hidden is discarded whole,
                // including any captcha or ad dialog it would have opened.
                if (fragment.isVisible()) {
                    int answer = Integer.parseInt(jSONObject.getString("answer"));
                    // Branches 21, 38, 49, 50 and 53 don't call showRecyclerView; the rest call it
                    // before their dialog or toast.
                    switch (answer) {
                        case 21: {
                            // Posting puts the refresh runnable on the root layout's queue, so it
                            // runs after this method returns rather than inside it.
                            fragment.rootLayout.post(new OfferwallsRefreshRunnable(fragment, 1));
                            FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
                            Fragment captchaFragment = new CaptchaFragment();
                            // These BackStackRecord calls match a public add: opcode 1 is an add,
                            // and the entry is named "CAPTCHA" on the back stack so Back pops it.
                            // commitInternal(false) is what a plain commit runs, so it throws if
                            // the activity state is already saved.
                            BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
                            Bundle bundle = new Bundle();
                            // The captcha fragment gets an empty Bundle as arguments rather than
                            // none.
                            captchaFragment.setArguments(bundle);
                            transaction.doAddOp(R.id.frame_layout, captchaFragment, null, 1);
                            transaction.addToBackStack("CAPTCHA");
                            transaction.commitInternal(false);
                            break;
                        }
                        case 30: {
                            fragment.showRecyclerView();
                            AlertBuilder dialog = new AlertBuilder(new ThemedContext(fragment.getActivity(), R.style.CustomAlertDialog));
                            dialog.setTitle("Server message");
                            dialog.setMessage(jSONObject.getString("message"));
                            dialog.setPositiveButton("OK", new DismissClickListener(14));
                            dialog.show();
                            break;
                        }
                        case 38:
                            // Answer 38 only starts a plain background thread for DelayedRefresh;
                            // nothing on screen changes in this branch.
                            new Thread(new DelayedRefresh(this, 0)).start();
                            break;
                        case 45: {
                            fragment.showRecyclerView();
                            AlertBuilder dialog = new AlertBuilder(new ThemedContext(fragment.getActivity(), R.style.CustomAlertDialog));
                            dialog.setTitle("Unlock offer");
                            dialog.setMessage(jSONObject.getString("unlockMessage"));
                            dialog.setPositiveButton("OK", new DismissClickListener(13));
                            dialog.show();
                            break;
                        }
                        case 48: {
                            fragment.showRecyclerView();
                            String reward = jSONObject.getString("reward");
                            String adCount = jSONObject.getString("adcount");
                            // adcount holds two numbers split on "/". For "3/10", remainingAds is
                            // 10 - 3 = 7. Without a "/", split[1] throws
                            // ArrayIndexOutOfBoundsException, and non-digit parts throw
                            // NumberFormatException.
                            String[] split = adCount.split("/");
                            // Each of the three provider flags defaults to true when its key is
                            // absent, so a reply without them enables all three.
                            boolean optBoolean = jSONObject.optBoolean("adcolo", true);
                            boolean optBoolean2 = jSONObject.optBoolean("applov", true);
                            boolean optBoolean3 = jSONObject.optBoolean("vungle", true);
                            int remainingAds = Integer.parseInt(split[1]) - Integer.parseInt(split[0]);
                            fragment.setAdCounterText(adCount);
                            // The button is reset with 0 and false before the dialog opens; answer
                            // 53 does the same after its counter update.
                            fragment.updateButtonState(0, false);
                            Intent intent = new Intent(fragment.getActivity(), DialogActivity2.class);
                            intent.putExtra("action", 7);
                            intent.putExtra("reward", reward);
                            intent.putExtra("remaining_ads", remainingAds);
                            intent.putExtra("adcolo", optBoolean);
                            intent.putExtra("applov", optBoolean2);
                            intent.putExtra("vungle", optBoolean3);
                            // Fragment.startActivityForResult routes the result to this fragment's
                            // onActivityResult under request code 2134, and DialogActivity2 reads
                            // action 7 and the extras above.
                            fragment.startActivityForResult(intent, 2134);
                            break;
                        }
                        case 49: {
                            // nextad is passed unchanged to updateButtonState. The cast below
                            // requires logoOrProgress to be a ProgressBar, or this branch throws
                            // ClassCastException.
                            int nextAd = Integer.parseInt(jSONObject.getString("nextad"));
                            fragment.setAdCounterText(jSONObject.getString("adcount"));
                            ((ProgressBar) fragment.rewardedAdButton.logoOrProgress).setVisibility(View.GONE);
                            fragment.rewardedAdButton.countText.setVisibility(View.VISIBLE);
                            fragment.updateButtonState(nextAd, false);
                            break;
                        }
                        case 50:
                            // The only call here that passes true as the second argument, with a
                            // fixed large first value.
                            fragment.updateButtonState(9999999, true);
                            break;
                        case 53:
                            fragment.setAdCounterText(jSONObject.getString("adcount"));
                            fragment.updateButtonState(0, false);
                            break;
                        // Any code not listed re-shows the list and toasts, so an unknown code is
                        // visible rather than silent.
                        default:
                            fragment.showRecyclerView();
                            Toast.makeText(fragment.getActivity(), "Unknown answer", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
                return;
            }
            case 2: {
                AffiliateFragment affiliateFragment = (AffiliateFragment) this.target;
                if (affiliateFragment.isVisible()) {
                    int answer = Integer.parseInt(jSONObject.getString("answer"));
                    // Answer 0 fills the referral figures. Every key is read before the first view
                    // is touched, so a missing key throws JSONException and leaves the screen
                    // unchanged.
                    if (answer == 0) {
                        int referrals = Integer.parseInt(jSONObject.getString("referrals"));
                        long total;
                        try {
                            // Only total has a fallback. A value that isn't a long, such as "12.5"
                            // or "", is reported with the user id, a long toast is shown and 0 is
                            // displayed. referrals and delayed have no such guard and throw
                            // NumberFormatException.
                            total = Long.parseLong(jSONObject.getString("total"));
                        } catch (NumberFormatException e) {
                            String userId = PreferencesStore.getInstance().getString("id", "");
                            Toast.makeText(affiliateFragment.getActivity(), "An error has occurred by getting total value. If this problem repeats please contact us.", Toast.LENGTH_LONG).show();
                            new ServerApi(2);
                            ServerApi.sendErrorReport("NumberFormatException:" + jSONObject.getString("total") + ",id:" + userId);
                            total = 0L;
                        }
                        long delayed = Long.parseLong(jSONObject.getString("delayed"));
                        String refUrl = jSONObject.getString("refUrl");
                        String percentU = jSONObject.getString("percentU");
                        String percent = jSONObject.getString("percent");
                        String inviteText = jSONObject.getString("inv_text");
                        // optJSONObject returns null when related_task is absent or isn't an
                        // object, and rewardItem2 is then null, which skips the task block below.
                        JSONObject optJSONObject = jSONObject.optJSONObject("related_task");
                        RewardItem2 rewardItem2;
                        if (optJSONObject != null) {
                            rewardItem2 = RewardItem2.fromJson(optJSONObject);
                        } else {
                            rewardItem2 = null;
                        }
                        ((TextView) affiliateFragment.getView().findViewById(R.id.textView2)).setText(String.valueOf(referrals));
                        TextView textView = (TextView) affiliateFragment.getView().findViewById(R.id.textView333);
                        Locale locale = Locale.US;
                        // The "%s" format only passes the string through; any grouping comes from
                        // AppLog.formatNumber with the "#,###" pattern.
                        textView.setText(String.format(locale, "%s", AppLog.formatNumber("#,###", total)));
                        ((TextView) affiliateFragment.getView().findViewById(R.id.textView_delayed)).setText(String.format(locale, "%s", AppLog.formatNumber("#,###", delayed)));
                        ((TextView) affiliateFragment.getView().findViewById(R.id.textView15)).setText(refUrl);
                        // The invite button gets the invite text and the link on two lines.
                        // textView15 and the sum view get the link alone, each listener with its
                        // own mode number, 0, 1 or 2.
                        String format = String.format("%s\n%s", inviteText, refUrl);
                        ((Button) affiliateFragment.getView().findViewById(R.id.invite_button)).setOnClickListener(new AffiliateClickListener(affiliateFragment, format, 0));
                        affiliateFragment.getView().findViewById(R.id.textView15).setOnClickListener(new AffiliateClickListener(affiliateFragment, refUrl, 1));
                        affiliateFragment.getView().findViewById(R.id.sum).setOnClickListener(new AffiliateClickListener(affiliateFragment, refUrl, 2));
                        // Unlike the other formats here, this one uses the default locale;
                        // percentU and percent fill the first two slots of the referral_desc_new
                        // string in that order.
                        String format2 = String.format(affiliateFragment.getResources().getString(R.string.referral_desc_new), percentU, percent);
                        ((TextView) affiliateFragment.getView().findViewById(R.id.textView16)).setText(format2);
                        // A stored refprogram of 0, or none, shows only the enable layout. The
                        // related task isn't drawn in that case even when the reply carried one.
                        if (PreferencesStore.getInstance().getInt("refprogram", 0) == 0) {
                            affiliateFragment.primaryLayout.setVisibility(View.GONE);
                            affiliateFragment.enterEmailLayout.setVisibility(View.GONE);
                            affiliateFragment.unverifiedLayout.setVisibility(View.GONE);
                            affiliateFragment.enableRefProgramLayout.setVisibility(View.VISIBLE);
                            CheckBox checkBox = (CheckBox) affiliateFragment.getView().findViewById(R.id.checkBox4);
                            TextView textView2 = (TextView) affiliateFragment.getView().findViewById(R.id.checkBox4_textview);
                            LinkSpan linkSpan = new LinkSpan(affiliateFragment, 0);
                            SpannableString spannableString = new SpannableString(Html.fromHtml("<a href='https://www.service.example/tos-appendix.html'>Annex 1 to the Terms</a>"));
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the LinkSpan covers
                            // the whole link text.
                            spannableString.setSpan(linkSpan, 0, spannableString.length(), 33);
                            // expandTemplate puts the spanned link in place of ^1 and keeps its
                            // span. LinkMovementMethod is what lets the span get taps inside a
                            // TextView.
                            textView2.setText(TextUtils.expandTemplate("I declare that I have read ^1, I accept its content and undertake to comply with the provisions contained therein.", spannableString));
                            textView2.setMovementMethod(LinkMovementMethod.getInstance());
                            textView2.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(checkBox, 3));
                            // The upgrade handler receives the CheckBox object itself, not a
                            // boolean captured now, so it can see the box's state at tap time.
                            affiliateFragment.getView().findViewById(R.id.button_upgrade).setOnClickListener(new ClickHandler(0, affiliateFragment, checkBox));
                        } else {
                            // A related task with an unknown reward type stays hidden.
                            relatedTask:
                            if (rewardItem2 != null) {
                                View taskView = affiliateFragment.relatedTaskView.findViewById(R.id.task);
                                // Percent done is truncated: price 50 of cost 200 gives 25. When
                                // cost is 0, the double division gives Infinity (int
                                // Integer.MAX_VALUE) or, if price is also 0, NaN (int 0).
                                int percentDone = (int) (rewardItem2.price * 100.0 / rewardItem2.cost);
                                // Values from 1 to 6 are raised to 7, so a small start still shows
                                // on the bar; 0 stays 0. Price 3 of cost 100 gives 3, shown as 7.
                                int progress = percentDone < 7 && percentDone > 0 ? 7 : percentDone;
                                View progressView = taskView.findViewById(R.id.progressbar);
                                ProgressBar progressBar = (ProgressBar) progressView.findViewById(R.id.PROGRESS_BAR);
                                TextView progressText = (TextView) progressView.findViewById(com.appsflyer.R.id.text);
                                progressBar.setProgress(progress);
                                // The inner format builds the pattern from priority: priority 2
                                // gives "%.2f/%d", so price 1.5 and cost 10 read "1.50/10". Each
                                // Utils.formatIntoAndFind call gets the previous view and the next
                                // view's id, and the view it returns is the one the next step
                                // writes to.
                                TextView countView = (TextView) Utils.formatIntoAndFind(locale, String.format(locale, "%%.%df/%%d", Integer.valueOf(rewardItem2.priority)), new Object[]{rewardItem2.price, rewardItem2.cost}, progressText, taskView, R.id.count);
                                ((TextView) Utils.formatIntoAndFind(locale, "Completed by %d users", new Object[]{rewardItem2.useCount}, countView, taskView, R.id.desc)).setText(rewardItem2.description);
                                int rewardType = rewardItem2.rewardType;
                                if (rewardType == 0) {
                                    TextView rewardView = (TextView) taskView.findViewById(R.id.reward);
                                    ((TextView) Utils.formatIntoAndFind(locale, "+%s", new Object[]{rewardItem2.reference}, rewardView, taskView, R.id.xp_reward)).setText(String.format(locale, "+%d XP", Integer.valueOf(rewardItem2.xp)));
                                } else {
                                    // The labelled break exits only the if-block. Claim-button
                                    // setup and showing relatedTaskView are skipped, while the
                                    // layout switch that follows still runs.
                                    if (rewardType != 1) {
                                        break relatedTask;
                                    }
                                    TextView rewardView = (TextView) taskView.findViewById(R.id.reward);
                                    ((TextView) Utils.formatIntoAndFind(locale, "+%s boost", new Object[]{rewardItem2.reference}, rewardView, taskView, R.id.xp_reward)).setText(String.format(locale, "+%d XP", Integer.valueOf(rewardItem2.xp)));
                                }
                                // claimListener is built even when unused, because the CHECK
                                // listener is given it as well.
                                Button button = (Button) taskView.findViewById(R.id.button_claim);
                                com.applovin.impl.adview.activity.b.SharedClickListener claimListener = new com.applovin.impl.adview.activity.b.SharedClickListener(affiliateFragment, button, rewardItem2, 1);
                                ActionClickListener checkListener = new ActionClickListener(affiliateFragment, button, rewardItem2, claimListener, 0);
                                // A task that is neither claimable nor claimBonus leaves the
                                // button's visibility and text as they were.
                                if (rewardItem2.claimable) {
                                    button.setVisibility(View.VISIBLE);
                                    button.setOnClickListener(claimListener);
                                } else if (rewardItem2.claimBonus) {
                                    button.setVisibility(View.VISIBLE);
                                    button.setText("CHECK");
                                    button.setOnClickListener(checkListener);
                                }
                                affiliateFragment.relatedTaskView.setVisibility(View.VISIBLE);
                            }
                            affiliateFragment.primaryLayout.setVisibility(View.GONE);
                            // With the program on, enterEmailLayout is the one left visible, and
                            // the other three layouts are hidden.
                            affiliateFragment.enterEmailLayout.setVisibility(View.VISIBLE);
                            affiliateFragment.unverifiedLayout.setVisibility(View.GONE);
                            affiliateFragment.enableRefProgramLayout.setVisibility(View.GONE);
                        }
                    } else if (answer == 30) {
                        TextUtilsCompat.showInfoDialog(affiliateFragment.getActivity(), jSONObject.getString("message"));
                    } else if (answer != 51) {
                        Toast.makeText(affiliateFragment.getActivity(), "Unknown answer", Toast.LENGTH_SHORT).show();
                        affiliateFragment.getActivity().finish();
                    } else {
                        // Answer 51 shows only the unverified layout and wires its
                        // start-verification button.
                        affiliateFragment.primaryLayout.setVisibility(View.GONE);
                        affiliateFragment.enterEmailLayout.setVisibility(View.GONE);
                        affiliateFragment.unverifiedLayout.setVisibility(View.VISIBLE);
                        affiliateFragment.enableRefProgramLayout.setVisibility(View.GONE);
                        affiliateFragment.getView().findViewById(R.id.button_start_verification).setOnClickListener(new AffiliateActionListener(affiliateFragment, 1));
                    }
                }
                return;
            }
            default: {
                // Codes other than 3, 24, 25, 30, 62 and 63 are ignored without feedback. Codes 3
                // and 63 both open the confirm view and differ only in the flag passed.
                int answer = Integer.parseInt(jSONObject.getString("answer"));
                if (answer == 3) {
                    ((EmailActivity) this.target).showConfirmEmail(false);
                } else if (answer == 30) {
                    String message = jSONObject.getString("message");
                    SnackbarBuilder snackbar = SnackbarBuilder.create((EmailActivity) this.target);
                    snackbar.setTitle("Information");
                    snackbar.setText(message);
                    snackbar.enableSwipeToDismiss();
                    // 7000L is handed to SnackbarBuilder as the duration; a swipe can still
                    // dismiss it earlier.
                    snackbar.setDuration(7000L);
                    snackbar.hideIcon();
                    snackbar.setBackgroundColorRes(R.color.red);
                    snackbar.show();
                } else if (answer == 24) {
                    String email = jSONObject.getString("email");
                    // The new email is stored before the activity finishes, and pendingRefresh is
                    // left set on the shared App instance for other code to read.
                    PreferencesStore.getInstance().putString("email", email);
                    Activity activity = (EmailActivity) this.target;
                    Toast.makeText(activity, "Email changed.", Toast.LENGTH_SHORT).show();
                    App.instance.pendingRefresh = true;
                    activity.finish();
                } else if (answer == 25) {
                    EmailActivity emailActivity = (EmailActivity) this.target;
                    emailActivity.showEnterEmail();
                    Toast.makeText(emailActivity, "There already exist account with this email, please use another email.", Toast.LENGTH_LONG).show();
                } else if (answer == 62) {
                    EmailActivity emailActivity = (EmailActivity) this.target;
                    emailActivity.mainLayout.setVisibility(View.GONE);
                    emailActivity.showEmailLayout.setVisibility(View.GONE);
                    emailActivity.enterEmailLayout.setVisibility(View.GONE);
                    emailActivity.confirmEmailLayout.setVisibility(View.GONE);
                    // Answer 62 hides every other email layout and shows only the overwrite
                    // confirmation. toggleSoftInput flips the keyboard, so one already showing
                    // would be hidden instead.
                    emailActivity.confirmOverwriteLayout.setVisibility(View.VISIBLE);
                    ((InputMethodManager) emailActivity.getSystemService("input_method")).toggleSoftInput(1, 0);
                } else if (answer == 63) {
                    ((EmailActivity) this.target).showConfirmEmail(true);
                }
                return;
            }
        }
    }

    /**
     * Formats in Locale.US so numbers stay in ASCII digits. The path carries rid, id, a secret
     * from getSecret with selector 18, and version 293. The hash covers that whole string and is
     * appended as the final h parameter.
     */
    public final void fetchReferral(int i) {
        PreferencesStore prefs = PreferencesStore.getInstance();
        String rid = prefs.getString("rid", "");
        String id = prefs.getString("id", "");
        String format = String.format(Locale.US, "/referral?rid=%s&id=%s&sec=%s&v=%s", rid, id, MainActivity.getSecret(0, id, 293, 18), Integer.valueOf(293));
        String hash = MainActivity.getHash(format);
        String url = AppLog.appendAll(new StringBuilder(), format, "&h=", hash);
        // CachingRequest is given the name "referral" and the numbers 300 and 600. The caller's i
        // goes to MultiModeListener with mode 2, and each request here registers a CallbackRouter
        // with its own number: 22, 19, 25 or 20.
        BaseRequest cachingRequest = new CachingRequest("referral", 300L, 600L, url, new CallbackRouter(this, 22), new MultiModeListener(i, 2, this));
        cachingRequest.retryPolicy = new RetryPolicy(60000, 0);
        App.instance.getRequestQueue().add(cachingRequest);
    }

    /**
     * i2 is sent as coinid and str as block, inserted as given, with secret selector 5. All three
     * arguments, plus 0, are also handed to ResponseDispatcher.
     */
    public final void sendConfirm(final int i, final int i2, final String str) {
        PreferencesStore prefs = PreferencesStore.getInstance();
        String rid = prefs.getString("rid", "");
        String id = prefs.getString("id", "");
        String format = String.format(Locale.US, "/confirm?rid=%s&id=%s&coinid=%d&sec=%s&v=%s&block=%s", rid, id, Integer.valueOf(i2), MainActivity.getSecret(0, id, 293, 5), Integer.valueOf(293), str);
        String hash = MainActivity.getHash(format);
        String url = AppLog.appendAll(new StringBuilder(), format, "&h=", hash);
        BaseRequest baseRequest = new BaseRequest(0, url, new CallbackRouter(this, 19), new ResponseDispatcher(this, i, i2, str, 0));
        baseRequest.retryPolicy = new RetryPolicy(60000, 0);
        App.instance.getRequestQueue().add(baseRequest);
    }

    public final void setEmail(final String str, final int i, final boolean z) {
        // android_id is read through the target's ContentResolver, so target must be an
        // EmailActivity here. Only the BitmapUtils hash of it is sent, as parameter a.
        String hashDeviceId = BitmapUtils.hash(Settings.Secure.getString(((EmailActivity) this.target).getContentResolver(), "android_id"));
        PreferencesStore prefs = PreferencesStore.getInstance();
        String rid = prefs.getString("rid", "");
        String id = prefs.getString("id", "");
        // The trimmed email, not str, is used in the URL and is also what RetryCallback receives,
        // along with i and the overwrite flag.
        final String trim = str.trim();
        // overwrite is sent as 1 or 0 through %d; the secret selector here is 6.
        String format = String.format(Locale.US, "/setemail?rid=%s&id=%s&a=%s&email=%s&overwrite=%d&sec=%s&v=%s", rid, id, hashDeviceId, trim, Integer.valueOf(z ? 1 : 0), MainActivity.getSecret(0, id, 293, 6), Integer.valueOf(293));
        String hash = MainActivity.getHash(format);
        String url = AppLog.appendAll(new StringBuilder(), format, "&h=", hash);
        BaseRequest baseRequest = new BaseRequest(0, url, new CallbackRouter(this, 25), new RetryCallback(this, i, trim, z));
        baseRequest.retryPolicy = new RetryPolicy(60000, 0);
        App.instance.getRequestQueue().add(baseRequest);
    }

    public final void fetchAdColony(final boolean z) {
        PreferencesStore prefs = PreferencesStore.getInstance();
        String rid = prefs.getString("rid", "");
        String id = prefs.getString("id", "");
        // check is sent as the text "1" or "0", with secret selector 27. z is also passed to the
        // second listener along with the numbers 0 and 2.
        String format = String.format(Locale.US, "/getadcolony?rid=%s&id=%s&check=%s&sec=%s&v=%s", rid, id, z ? "1" : "0", MainActivity.getSecret(0, id, 293, 27), Integer.valueOf(293));
        String hash = MainActivity.getHash(format);
        String url = AppLog.appendAll(new StringBuilder(), format, "&h=", hash);
        BaseRequest baseRequest = new BaseRequest(0, url, new CallbackRouter(this, 20), new com.applovin.exoplayer2.a.AdColonyErrorListener(this, z, 0, 2));
        baseRequest.retryPolicy = new RetryPolicy(60000, 0);
        App.instance.getRequestQueue().add(baseRequest);
    }
}
