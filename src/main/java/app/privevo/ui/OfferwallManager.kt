/*
 * Opens one of four offerwalls from the held activity. Each entry point needs a non-null activity;
 * if it is null, a long toast is shown on the application context, an error report naming the
 * method is sent, and the call stops. MyChips, TheoremReach and Timewall also need a non-empty id
 * from Utils.getNewId(), which becomes the user id passed to the offerwall. An empty id is only
 * logged, and the call returns without showing anything to the user.
 */
package app.privevo.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.widget.Toast
import app.api.ServerApi
import app.compat.CallbackAdapter
import app.cpx.CpxLogger
import app.cpx.CpxResearchClient
import app.cpx.CpxWebViewListener
import app.executor.ContextHolder
import logging.AppLog
import app.textio.PrefsHolder
import app.urls.UrlBuilder
import app.privevo.ui.Utils
import com.dorvefen.privevo.App
import com.makeopinion.cpxresearchlib.views.CPXWebViewActivity
import io.mychips.offerwall.controller.MCOfferwallActivity
import theoremreach.com.theoremreach.TheoremReach

class OfferwallManager(val activity: Activity?) {

    /**
     * This must be set before openCpxResearchOfferwall is called, which dereferences it with !!
     * and otherwise throws NullPointerException.
     */
    var cpxResearch: CpxResearchClient? = null
    var isActive = false
    @JvmField var listener: OfferwallCallback? = null

    // ── CPX Research ────────────────────────────────────────────────────────────
    fun openCpxResearchOfferwall() {
        if (activity == null) {
            val msg = "An error has occurred that prevents the operation. If this problem repeats please contact us."
            Toast.makeText(App.instance.applicationContext, msg, Toast.LENGTH_LONG).show()
            ServerApi(2)
            ServerApi.sendErrorReport("null_activity_in_runCPXResearchOfferwall")
            return
        }

        val research = cpxResearch!!
        CpxLogger.log("openSurveyList($activity)")
        val webViewListener = CpxWebViewListener(research, 1)
        val configuration = research.configuration
        val intent = Intent(activity, CPXWebViewActivity::class.java)
        intent.putExtra("url", UrlBuilder.build(configuration, null).toString())
        intent.putExtra("config", configuration)
        intent.putExtra("onlyCloseButtonVisible", false)
        intent.putExtra("confirmCloseDialog", true)
        activity.startActivity(intent)
        // notifyOpened runs after startActivity has returned, so the listener is told the web view
        // is opening before the static field is assigned.
        webViewListener.notifyOpened()
        // The web view reports back through this static listener
        CPXWebViewActivity.z = webViewListener
    }

    // ── MyChips ─────────────────────────────────────────────────────────────────
    fun openMyChips(id: String) {
        if (activity == null) {
            val msg = "An error has occurred that prevents the operation. If this problem repeats please contact us."
            Toast.makeText(App.instance.applicationContext, msg, Toast.LENGTH_LONG).show()
            ServerApi(2)
            ServerApi.sendErrorReport("null_activity_in_openMyChips")
            return
        }

        // Here the activity is checked before the id, so a null activity is reported even when the
        // id is empty; the TheoremReach and Timewall paths check the id first.
        val mid = Utils.getNewId()
        if (mid.isEmpty()) {
            AppLog.log(2, "openMyChips newid is null")
            return
        }

        val sharedHelper = PreferencesStore(activity)
        // The new store replaces any earlier PrefsHolder.instance before user_id is written.
        PrefsHolder.instance = sharedHelper
        val editor = sharedHelper.prefs.edit()
        editor.putString("user_id", mid)
        // apply() updates memory at once and writes to disk in the background, so this thread is
        // not blocked.
        editor.apply()

        // The task runs on AsyncTask's shared serial executor and is not awaited before the
        // offerwall starts.
        AsyncTask.execute(androidx.activity.PostedTask(this, 24))
        val contextHolder = ContextHolder(activity, 9)
        val intent = Intent(contextHolder.context, MCOfferwallActivity::class.java)
        // NEW_TASK allows starting from a non-activity context; SINGLE_TOP reuses an offerwall
        // already at the top instead of stacking a second one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("adunit_id", id)
        contextHolder.context.startActivity(intent)
    }

    // ── TheoremReach ─────────────────────────────────────────────────────────────
    fun runTheoremReachOfferwall(currentListener: CompletionCallback, apiKey: String) {
        val newid = Utils.getNewId()
        if (newid.isEmpty()) {
            AppLog.log(2, "runTheoremReachOfferwall newid is null")
            return
        }
        if (activity == null) {
            val msg = "An error has occurred that prevents the operation. If this problem repeats please contact us."
            Toast.makeText(App.instance.applicationContext, msg, Toast.LENGTH_LONG).show()
            ServerApi(2)
            ServerApi.sendErrorReport("null_activity_in_runTheoremReachOfferwall")
            return
        }
        TheoremReach.initWithApiKeyAndUserIdAndActivityContext(apiKey, newid, activity)
        // Handler() binds to the calling thread's Looper, so this method must run on a thread that
        // has one.
        val handler = Handler()
        // The survey listener is set before showRewardCenter, so events from the opened reward
        // center reach the adapter and the caller's callback.
        TheoremReach.getInstance().setTheoremReachSurveyListener(CallbackAdapter(this, handler, currentListener, 15))
        TheoremReach.getInstance().showRewardCenter()
    }

    // ── Timewall ────────────────────────────────────────────────────────────────
    fun runTimewallOfferwall() {
        val newid = Utils.getNewId()
        if (newid.isEmpty()) {
            AppLog.log(2, "runTimewallOfferwall newid is null")
            return
        }

        val timewallUrl = "https://timewall.io/users/login?oid=TIMEWALL_OID&uid=${newid}"

        if (activity == null) {
            val msg = "An error has occurred that prevents the operation. If this problem repeats please contact us."
            Toast.makeText(App.instance.applicationContext, msg, Toast.LENGTH_LONG).show()
            ServerApi(2)
            ServerApi.sendErrorReport("null_activity_in_openTimewall")
            return
        }

        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(timewallUrl)).apply {
            // This limits resolution to activities that declare the BROWSABLE category.
            addCategory(Intent.CATEGORY_BROWSABLE)
        }
        try {
            activity.startActivity(browserIntent)
        } catch (anfe: ActivityNotFoundException) {
            ServerApi(2)
            ServerApi.sendErrorReport("probably no activity can handle the Intent.ACTION_VIEW")

            val browserNeededD = AlertDialogBuilder(activity).apply {
                setTitle("Browser app needed")
                setMessage("It appears that a browser app is not installed on your device, which is required to open this offerwall. Would you like to be redirected to the Google Play Store to install a browser app and continue using the offerwall?")
                // Both buttons use action code 6; the positive one also gets this manager and the
                // builder.
                setPositiveButton("YES", DialogClickAction(6, this@OfferwallManager, this))
                setNegativeButton("NO", ActionClickListener3(this, 6))
            }
            browserNeededD.show()
        }
    }
}
