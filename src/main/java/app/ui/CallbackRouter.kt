/*
 * Each callback casts target to the type it expects, so an instance built with the wrong target
 * for the callback that fires throws ClassCastException. Only onResponse, onError and
 * releaseOutputBuffer look at kind. Server responses are parsed as JSON, and the "error" field
 * decides between a success handler and an error handler on the target. Each kind has its own
 * rule: some require the key, some test only its presence, and some treat a missing or empty value
 * as success.
 */
package app.ui

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import app.api.ChangeAddressRequest
import app.api.EmailResponseHandler
import app.api.HomeResponseHandler
import app.api.LoginRequest
import app.api.PhoneVerifyRequests
import app.api.ServerActions
import app.api.ServerApi
import app.api.WithdrawResponseHandler
import app.callbacks.EventCallback
import app.callbacks.TaskCallback
import app.compat.ContentPayload
import app.events.ActionCallback
import app.input.InputContent
import app.menu.MenuItemListener
import logging.AppLog
import net.RequestError
import net.ErrorListener
import net.SuccessListener
import app.offerwall.AdViewHolder
import app.privevo.ui.ClaimAdFragment
import app.privevo.ui.PreferencesStore
import app.viewcompat.ContentBuilder
import app.viewcompat.ViewContent
import com.dorvefen.privevo.MainActivity
import com.dorvefen.privevo.VerifyPhoneActivity
import com.dorvefen.privevo.WelcomeActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback implementation; [kind] selects which branch a given instance serves
 * and [target] is the object the callback works on.
 */
class CallbackRouter(
    val target: Any,
    val kind: Int
) : MenuItemListener,
    com.applovin.exoplayer2.e.a_2.d_2,
    com.applovin.exoplayer2.c.i_2.a_2,
    com.applovin.exoplayer2.m.m_2.b_2.a_2,
    com.applovin.impl.privacy.a.c_2.a_2,
    ErrorListener,
    OnCompleteListener<String>,
    ActionCallback,
    TaskCallback,
    OnFailureListener,
    EventCallback,
    SuccessListener,
    com.hbb20.CountryCodePicker.PhoneNumberValidityChangeListener,
    com.hbb20.CountryCodePicker.OnCountryChangeListener {

    /**
     * No kind check: any instance receiving this call must have a MainActivity target.
     */
    override fun onMenuItemSelected(item: MenuItem) {
        val mainActivity = target as MainActivity
        mainActivity.selectDrawerItem(item)
    }

    /** Kind 11: the number typed on the phone screen became valid or invalid. */
    override fun onValidityChanged(isValidNumber: Boolean) {
        (target as VerifyPhoneActivity).smsRequestPending = isValidNumber
    }

    /** Kind 13: a new country was picked on the gift card screen, so its cards are loaded. */
    override fun onCountrySelected() {
        val fragment = target as app.giftcard.GiftCardsFragment
        fragment.loadGiftCards(fragment.countryPicker.getSelectedCountryNameCode())
    }

    override fun onAction() {
        val owner = target as androidx.fragment.app.y1_2
        owner.a()
    }

    override fun onResponse(response: Any) {
        val b = target
        when (kind) {
            // An empty "error" string counts as success, and any other value goes to
            // handleErrorCode.
            15 -> {
                val api = b as ServerApi; val text = response as String
                try {
                    val json = JSONObject(text)
                    // A response without "error" is reported and logged here rather than passed
                    // to handleResponse.
                    val error = json.getString("error")
                    if (error.isEmpty()) api.handleResponse(json) else api.handleErrorCode(error)
                } catch (e: JSONException) {
                    ServerApi(2)
                    ServerApi.sendErrorReport(text)
                    Log.e("ServerApi", "Invalid server response", e)
                }
            }
            // Only the key's presence matters: {"error":""} still goes to handleErrorCode with an
            // empty code.
            27 -> {
                val api = b as ServerApi; val text = response as String
                try {
                    val json = JSONObject(text)
                    if (json.has("error")) api.handleErrorCode(json.getString("error"))
                    else api.handleResponse(json)
                } catch (e: JSONException) { throw RuntimeException() }
            }
            // Kinds 19, 22 and 25 share this rule: the "error" key is required, empty means
            // success, and anything else goes to showError.
            19 -> {
                val actions = b as ServerActions; val text = response as String
                try {
                    val json = JSONObject(text)
                    val error = json.getString("error")
                    if (error.isEmpty()) actions.handleResponse(json) else actions.showError(error)
                } catch (e: JSONException) { throw RuntimeException() }
            }
            // For a non-empty error the server text is not shown; the user sees "Unknown error"
            // and goes back to the email entry screen.
            18 -> {
                val emailHandler = b as EmailResponseHandler; val text = response as String
                try {
                    val json = JSONObject(text)
                    if (json.getString("error").isEmpty()) emailHandler.handleResponse(json)
                    else { val a = emailHandler.activity; Toast.makeText(a, "Unknown error", Toast.LENGTH_SHORT).show(); a.showEnterEmail() }
                } catch (e: JSONException) { throw RuntimeException() }
            }
            17 -> {
                val homeHandler = b as HomeResponseHandler; val text = response as String
                try {
                    val json = JSONObject(text)
                    // optString treats a missing key as "", so {} reaches handleResponse.
                    val error = json.optString("error", "")
                    if (error.isEmpty()) homeHandler.handleResponse(json) else homeHandler.handleErrorCode(error)
                } catch (e: JSONException) {
                    ServerApi(1)
                    ServerApi.sendDebugLog("CHECKREQUEST_EXCEPTION", e.message)
                    throw RuntimeException()
                }
            }
            // Only the error path is handled; a response without "error" is ignored.
            26 -> {
                val api = b as ServerApi; val text = response as String
                try {
                    val json = JSONObject(text)
                    if (json.has("error")) api.handleErrorCode(json.getString("error"))
                } catch (e: JSONException) { throw RuntimeException() }
            }
            // Unlike kinds 19, 22 and 25, only presence counts here, so an empty error value still
            // goes to showError.
            20 -> {
                val actions = b as ServerActions; val text = response as String
                try {
                    val json = JSONObject(text)
                    if (json.has("error")) actions.showError(json.getString("error"))
                    else actions.handleResponse(json)
                } catch (e: JSONException) { throw RuntimeException() }
            }
            25 -> {
                val actions = b as ServerActions; val text = response as String
                try {
                    val json = JSONObject(text)
                    val error = json.getString("error")
                    if (error.isEmpty()) actions.handleResponse(json) else actions.showError(error)
                } catch (e: JSONException) { throw RuntimeException() }
            }
            22 -> {
                val actions = b as ServerActions; val text = response as String
                try {
                    val json = JSONObject(text)
                    val error = json.getString("error")
                    if (error.isEmpty()) actions.handleResponse(json) else actions.showError(error)
                } catch (e: JSONException) { throw RuntimeException() }
            }
            24 -> {
                val addressRequest = b as ChangeAddressRequest; val text = response as String
                try {
                    val json = JSONObject(text)
                    val error = json.getString("error")
                    if (error.isEmpty()) addressRequest.handleAnswer(json) else addressRequest.showError(error)
                } catch (e: JSONException) { Toast.makeText(addressRequest.activity, "Error, please try again later.", Toast.LENGTH_SHORT).show() }
            }
            28 -> {
                val verifyRequests = b as PhoneVerifyRequests; val text = response as String
                try {
                    val json = JSONObject(text)
                    val activity = verifyRequests.fragment
                    // On an error the phone-number entry layout is shown again before the snackbar
                    // appears over it.
                    if (json.has("error")) {
                        val error = json.getString("error")
                        (activity as VerifyPhoneActivity).showPhoneEntryLayout()
                        activity.showErrorSnackbar(error)
                    } else (activity as VerifyPhoneActivity).handleSendSmsResponse(json)
                } catch (e: JSONException) { throw RuntimeException() }
            }
            16 -> {
                val verifyRequests = b as PhoneVerifyRequests; val text = response as String
                try {
                    val json = JSONObject(text)
                    val activity = verifyRequests.fragment
                    // On an error the SMS code layout is restored, so the user can retype the
                    // code.
                    if (json.has("error")) {
                        val error = json.getString("error")
                        (activity as VerifyPhoneActivity).showSmsCodeLayout()
                        activity.showErrorSnackbar(error)
                    } else (activity as VerifyPhoneActivity).handleVerifyCodeResponse(json)
                } catch (e: JSONException) { throw RuntimeException() }
            }
            23 -> {
                val api = b as ServerApi; val text = response as String
                try {
                    val json = JSONObject(text)
                    // Example: {"error":""} and {} both reach handleResponse, and {"error":"x"}
                    // calls handleErrorCode("x").
                    if (json.has("error")) {
                        if (json.getString("error").isEmpty()) api.handleResponse(json)
                        else api.handleErrorCode(json.getString("error"))
                    } else api.handleResponse(json)
                } catch (e: JSONException) { throw RuntimeException() }
            }
            else -> {
                // Every kind not listed above lands here; a non-empty error is dropped without any
                // call.
                val withdrawHandler = b as WithdrawResponseHandler; val text = response as String
                try {
                    val json = JSONObject(text)
                    if (json.getString("error").isEmpty()) withdrawHandler.handleResponse(json)
                } catch (e: JSONException) { throw RuntimeException() }
            }
        }
    }

    override fun onError(error: RequestError) {
        val b = target
        when (kind) {
            // The failure is logged, and fetchAds is called again at once with no delay or retry
            // limit.
            14 -> {
                val adViewHolder = b as AdViewHolder
                ServerApi(1)
                ServerApi.sendDebugLog("COINZILLA", "Error: ${error.message}")
                adViewHolder.fetchAds()
            }
            8 -> {
                // This restores the main layout and hides the progress view.
                val fragment = b as ClaimAdFragment
                ServerApi(1)
                ServerApi.sendDebugLog("COINZILLA", "Error: ${error.message}")
                fragment.mainLayout.setVisibility(View.VISIBLE)
                fragment.progressView.setVisibility(View.GONE)
            }
            else -> (b as LoginRequest).listener.onError2(error)
        }
    }

    fun onCommitContent(payload: ContentPayload, flags: Int, options: Bundle?): Boolean {
        val view = target as View
        var extras = options
        // Bit 1 of flags asks for read permission on the content; this is only honoured on API 25
        // and above, and a failed request rejects the commit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and 1) != 0) {
            try {
                (payload.inner as InputContent).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (payload.inner as InputContent).unwrap() as Parcelable
            // The caller's bundle is copied, not changed, before the content info is added under
            // the androidx key.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val content = payload.inner as InputContent
        // The clip uses the content's description and a single item holding its content URI.
        val data = ClipData(content.getDescription(), ClipData.Item(content.getContentUri()))
        val contentPayload = ContentPayload(data, 2)
        val linkUri = content.getLinkUri()
        val builder = contentPayload.inner as ContentBuilder
        builder.setLinkUri(linkUri)
        builder.setExtras(extras)
        // A null remainder means the view consumed the whole content
        return ViewContent.receiveContent(view, builder.build()) == null
    }

    override fun onComplete(task: Task<String>) {
        val store = target as PreferencesStore
        // task.result throws if the task failed; that exception is caught below and logged.
        if (task.isComplete) {
            try {
                val result = task.result as String?
                store.putString("firetoken", result)
                store.putInt(1, "needupdfiretoken")
                val ed = store.getString("id", "")
                // The token is sent to the server only once a non-empty "id" has been saved.
                if (!ed.isEmpty()) ServerApi(3).registerToken(1, ed, result)
            } catch (e: Exception) {
                ServerApi.sendDebugLog("FCM", AppLog.newBuilder(1, "Exception: ").append(e.message).toString())
            }
        }
    }

    override fun onDefaultDisplayChanged(display: Display) {
        com.applovin.exoplayer2.m.m_2.a(target as com.applovin.exoplayer2.m.m_2, display)
    }

    override fun onFailure(e: Exception) {
        val helper = target as androidx.appcompat.widget.NanoLoginListener
        (helper.activity as WelcomeActivity).showLoginOptions()
        WelcomeActivity.showErrorBanner(helper.activity as WelcomeActivity, "ERROR", "Failed to recognize application")
        if (e is com.google.android.gms.common.api.ApiException) {
            com.bumptech.glide.c_2.S(e.statusCode)
            e.message
        } else {
            e.message
        }
        // The report carries the exception message for every exception type, ApiException
        // included.
        ServerApi(2)
        ServerApi.sendErrorReport(e.message)
    }

    override fun onFlowCompleted(flow: com.applovin.impl.privacy.a.a_2) {
        com.applovin.impl.privacy.a.c_2.d(target as com.applovin.impl.privacy.a.c_2, flow)
    }

    override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i_2) {
        // Kind 4 passes the target and buffer to a static call; any other kind calls
        // releaseOutputBuffer on the target itself.
        when (kind) {
            4 -> com.applovin.exoplayer2.i.c_2.a(target as com.applovin.exoplayer2.i.c_2, buffer as com.applovin.exoplayer2.i.k_2)
            else -> (target as com.applovin.exoplayer2.i.d_2).releaseOutputBuffer(buffer as com.applovin.exoplayer2.i.k_2)
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long =
        (target as com.applovin.exoplayer2.e.p_2).an(timeUs)
}
