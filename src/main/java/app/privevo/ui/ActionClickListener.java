/*
 * A single click listener whose mode picks one of five actions, reading its four untyped Object
 * slots as whatever that mode expects, so a wrong pairing of mode and arguments only fails, with a
 * ClassCastException, when the view is clicked. Modes 0 and 1 check a reward task behind a
 * non-cancelable progress dialog and hand the reply to RowMapper. Mode 2 asks the server to detect
 * a chat message's language. Mode 3 sends a captcha answer as a signed GET URL. Any other mode
 * shows a withdrawal warning dialog.
 */
package app.privevo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.api.ApiRequest;
import app.api.DialogActionListener;
import app.api.MultiModeListener;
import app.api.ServerApi;
import app.api.WithdrawResponseHandler;
import app.chat.ChatMessage;
import requests.BaseRequest;
import net.RetryPolicy;
import logging.AppLog;
import app.ui.CallbackRouter;
import work.constraints2.RowMapper;

import com.dorvefen.privevo.AffiliateFragment;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.chat.ChatFragment;
import com.dorvefen.privevo.home.HomeFragment;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/** Multi-purpose click listener; the mode selects the action. */
public final class ActionClickListener
        implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 3 have their own cases, and every other value falls to
     * the default withdrawal-warning branch.
     */
    public final int mode;
    /**
     * Per mode: an AffiliateFragment (0), TasksFragment (1), ChatFragment (2), HomeFragment (3) or
     * WithdrawResponseHandler (any other).
     */
    public final Object target;
    /**
     * Per mode: the clicked Button (0, 1), an AlertDialogBuilder whose progress is hidden (2,
     * other), or the String sent as the captcha type (3).
     */
    public final Object button;
    /**
     * Per mode: the RewardItem2 to check (0, 1), the BottomSheetDialog to dismiss (2), the captcha
     * id String (3), or the warning message text (other).
     */
    public final Object task;
    /**
     * Per mode: a click listener passed on to RowMapper (0, 1), the ChatMessage to analyse (2),
     * the LinearLayout of options to clear (3), or the String handed to the positive button's
     * listener (other).
     */
    public final Object callback;

    /**
     * Only stores the values; their types are checked by the casts in onClick, not here.
     */
    public ActionClickListener(Object target, Object button, Object task, Object callback, int mode) {
        this.mode = mode;
        this.target = target;
        this.button = button;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                {
                    // Cases 0 and 1 differ only in this cast and the RowMapper mode, 10 here and
                    // 11 there.
                    Fragment fragment = (AffiliateFragment) this.target;
                    Button clickedButton = (Button) this.button;
                    RewardItem2 reward = (RewardItem2) this.task;
                    View.OnClickListener listener = (View.OnClickListener) this.callback;
                    AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.getActivity());
                    // The dialog is shown and made non-cancelable before the request goes out, so
                    // it stays up while the check is pending.
                    dialog.showProgress();
                    dialog.setMessage("Checking task, please wait...");
                    dialog.show();
                    dialog.setCancelable(false);
                    try {
                        // The button is disabled before the request is built; this method
                        // re-enables it only on the JSONException path, and otherwise passes it to
                        // RowMapper.
                        clickedButton.setEnabled(false);
                        JSONObject payload = new JSONObject();
                        payload.put("type", "checktask");
                        payload.put("task", reward.id);
                        // Sends a payload such as {"type":"checktask","task":<reward id>} to
                        // "/data"; the dialog, button and listener travel with RowMapper mode 10.
                        new ApiRequest("/data", payload, 42, new RowMapper(fragment, clickedButton, listener, dialog, 10), 1).send(0);
                    }
                    catch (JSONException e) {
                        // Nothing was sent, so the progress text is replaced and the dialog and
                        // button are released for another try.
                        dialog.setMessage("An error occurred while checking the task, please try again later.");
                        clickedButton.setEnabled(true);
                        dialog.setCancelable(true);
                    }
                    return;
                }
            case 1:
                {
                    Fragment fragment = (TasksFragment) this.target;
                    Button clickedButton2 = (Button) this.button;
                    RewardItem2 reward2 = (RewardItem2) this.task;
                    View.OnClickListener listener2 = (View.OnClickListener) this.callback;
                    AlertDialogBuilder dialog2 = new AlertDialogBuilder(fragment.getActivity());
                    dialog2.showProgress();
                    dialog2.setMessage("Checking task, please wait...");
                    dialog2.show();
                    dialog2.setCancelable(false);
                    try {
                        clickedButton2.setEnabled(false);
                        JSONObject payload2 = new JSONObject();
                        payload2.put("type", "checktask");
                        payload2.put("task", reward2.id);
                        // Same request as case 0, with RowMapper mode 11.
                        new ApiRequest("/data", payload2, 42, new RowMapper(fragment, clickedButton2, listener2, dialog2, 11), 1).send(0);
                    }
                    catch (JSONException e) {
                        dialog2.setMessage("An error occurred while checking the task, please try again later.");
                        clickedButton2.setEnabled(true);
                        dialog2.setCancelable(true);
                    }
                    return;
                }
            case 2:
                {
                    ChatFragment fragment = (ChatFragment) this.target;
                    AlertDialogBuilder builder = (AlertDialogBuilder) this.button;
                    com.google.android.material.bottomsheet.BottomSheetDialog sheet = (com.google.android.material.bottomsheet.BottomSheetDialog) this.task;
                    ChatMessage message = (ChatMessage) this.callback;
                    // The progress, toast and sheet are all dealt with before the request, so the
                    // UI responds at once, whatever the reply.
                    builder.hideProgress();
                    Toast.makeText(v.getContext(), "Please stand by...", Toast.LENGTH_SHORT).show();
                    sheet.dismiss();
                    long msgId = message.msgId;
                    String content = message.content;
                    try {
                        JSONObject json = new JSONObject();
                        json.put("type", "detect_language");
                        json.put("text", content);
                        json.put("msgid", msgId);
                        // The message id goes both into the payload and into
                        // DetectLanguageListener, tying the reply to that message.
                        new ApiRequest("/data", json, 42, new androidx.recyclerview.widget.DetectLanguageListener(fragment, msgId), 1).send(0);
                    }
                    catch (JSONException e) {
                        // No request is sent on this path; the user only sees the exception text.
                        Toast.makeText(fragment.getContext(), "JSONException: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            case 3:
                {
                    HomeFragment fragment = (HomeFragment) this.target;
                    String param1 = (String) this.button;
                    String param2 = (String) this.task;
                    LinearLayout param3 = (LinearLayout) this.callback;
                    ServerApi api = new ServerApi(fragment);
                    // The clicked option's view id, as decimal text, is the answer: an id of 7
                    // gives userAnswer=7.
                    int optionNumber = v.getId();
                    String code2Check = optionNumber + "";
                    PreferencesStore preferences = PreferencesStore.getInstance();
                    // Both values default to "", so a user with nothing stored still sends empty
                    // rid and id parameters.
                    String userId = preferences.getString("rid", "");
                    String optinId = preferences.getString("id", "");
                    int hashLen = 293;
                    int secLen = 17;
                    // The secret depends on the fragment's deltaValue and the stored id; hashLen
                    // is also sent below as the v parameter.
                    String secret = MainActivity.getSecret(fragment.deltaValue, optinId, hashLen, secLen);
                    Object[] restLine = new Object[5];
                    restLine[0] = userId;
                    restLine[1] = optinId;
                    restLine[2] = param1;
                    restLine[3] = param2;
                    restLine[4] = code2Check;
                    // Locale.US keeps the formatting fixed; rid r1, id a1, type t, captchaid c and
                    // answer 7 give "/captcha?rid=r1&id=a1&type=t&captchaid=c&userAnswer=7".
                    String urlPath = String.format(Locale.US, "/captcha?rid=%s&id=%s&type=%s&captchaid=%s&userAnswer=%s", restLine);
                    String fullUrl = urlPath + "&sec=" + secret + "&v=" + hashLen;
                    // The hash covers the whole URL including sec and v, so h has to be appended
                    // last.
                    String hash = MainActivity.getHash(fullUrl);
                    String fullUrlWithHash = AppLog.appendAll(new StringBuilder(), fullUrl, "&h=", hash);
                    // Both handlers wrap the same ServerApi built from this fragment.
                    BaseRequest request = new BaseRequest(0, fullUrlWithHash, new CallbackRouter(api, 15), new MultiModeListener(0, 0, api));
                    // The policy is set before the request is queued.
                    RetryPolicy policy = new RetryPolicy(60000, 0);
                    request.retryPolicy = policy;
                    App.instance.getRequestQueue().add(request);
                    // The options are removed once the answer is queued, so no second option can
                    // be tapped while it is pending.
                    param3.removeAllViews();
                    fragment.showProgressLayout();
                    return;
                }
            default:
                {
                    WithdrawResponseHandler handler = (WithdrawResponseHandler) this.target;
                    AlertDialogBuilder progressDialog = (AlertDialogBuilder) this.button;
                    String message = (String) this.task;
                    String value = (String) this.callback;
                    // The caller's progress is hidden before the warning replaces it.
                    progressDialog.hideProgress();
                    Fragment hostFragment = handler.fragment;
                    AlertDialogBuilder warning = new AlertDialogBuilder(hostFragment.getActivity());
                    warning.setTitle("Attention!");
                    warning.setIcon(hostFragment.getResources().getDrawable(R.drawable.ic_warning_red_48));
                    warning.setMessage(message);
                    // The positive button gets the handler, this dialog and the value; the
                    // negative one gets only the handler and dialog.
                    warning.setPositiveButton("CHECK NANO WALLETS", new com.applovin.impl.adview.activity.b.SharedClickListener(handler, warning, value, 10));
                    warning.setNegativeButton("BACK", new DialogActionListener(handler, warning, 1));
                    com.applovin.impl.mediation.debugger.ui.a.DialogDismissListener dismissListener =
                            new com.applovin.impl.mediation.debugger.ui.a.DialogDismissListener(handler, 4);
                    // The dismiss listener is set on the underlying dialog before show, so it also
                    // fires when the user dismisses the dialog without pressing a button.
                    warning.dialog.setOnDismissListener(dismissListener);
                    warning.show();
                    return;
                }
        }
    }
}
