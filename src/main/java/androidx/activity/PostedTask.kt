/*
 * Lets one Runnable class stand for many posted actions: the constructor keeps an argument and an
 * integer tag, and run() casts the argument to the type that tag expects and acts on it. Each tag
 * must be paired with an argument of the matching type, because a wrong pair fails only when the
 * task runs, with an uncaught ClassCastException. ReportFullyDrawnExecutorImpl posts tag 0 to run
 * its pending task on the next animation frame.
 */
package androidx.activity

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.k1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.api.ServerApi
import app.privevo.ui.MultiModeTimer
import app.privevo.ui.MultiTypeAdapter
import app.privevo.ui.OfferwallManager
import app.privevo.ui.PreferencesStore
import app.privevo.ui.CompletionCallback as PurchaseHistoryListener
import app.privevo.ui.ServerResponseHandler
import com.dorvefen.privevo.MainActivity
import com.dorvefen.privevo.NiceProgressBar
import com.dorvefen.privevo.OfferwallsFragment
import com.dorvefen.privevo.WelcomeActivity
import com.dorvefen.privevo.chat.ChatFragment
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import app.mine.MultiDispatcher
import app.textio.PrefsHolder
import app.socket.Request
import logging.AppLog

// Runs one of several posted tasks on [arg], chosen by [type].
class PostedTask(@JvmField val arg: Any?, @JvmField val type: Int) : Runnable {
    /**
     * Only the advertising ID branches catch exceptions, so a failure in any other branch
     * propagates to whatever thread runs the task.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Runs the executor's pending task at most once, because it is cleared after
                // running; a null means nothing is waiting or onDraw() already ran it.
                val executor = arg as ReportFullyDrawnExecutorImpl
                val r = executor.pendingRunnable
                if (r != null) {
                    r.run()
                    executor.pendingRunnable = null
                }
            }

            1 -> u_2.a(arg as u_2)
            3 -> {
                val v = arg as View
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(v, 0)
            }
            4 -> {
                val views = arg as ArrayList<View>
                k1_2.a(View.INVISIBLE, views)
            }
            5 -> Fragment.f(arg as Fragment)
            6 -> {
                val owner = arg as ProcessLifecycleOwner
                // The first check may set c, which the second check needs, so within one run pause
                // is always dispatched before stop. For example, with a and b both 0, ON_PAUSE and
                // then ON_STOP are sent, and c and d both end true.
                if (owner.b == 0) {
                    owner.c = true
                    owner.f.e(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    owner.f.e(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            7 -> AppLovinFullscreenActivity.a(arg as AppLovinFullscreenActivity)
            8 -> com.applovin.exoplayer2.a.a_2.o(arg as com.applovin.exoplayer2.a.a_2)
            9 -> com.applovin.exoplayer2.m.a.i_2.a(arg as com.applovin.exoplayer2.m.a.i_2)
            10 -> com.applovin.exoplayer2.ui.d_2.a(arg as com.applovin.exoplayer2.ui.d_2)
            11 -> (arg as com.applovin.impl.a.a.b.a.b_2).notifyDataSetChanged()
            12 -> MessagingServiceImpl.b(arg as AppLovinCommunicatorMessage)
            13 -> (arg as com.applovin.impl.mediation.debugger.ui.b.b_2).notifyDataSetChanged()
            14 -> (arg as com.applovin.impl.mediation.debugger.ui.d.d_2).notifyDataSetChanged()
            15 -> com.applovin.impl.mediation.nativeAds.a.c_2.a(arg as com.applovin.impl.mediation.nativeAds.a.c_2)
            // commit() writes to disk synchronously on the thread running this task, and its
            // boolean result is ignored.
            16 -> (arg as SharedPreferences.Editor).commit()
            17 -> com.applovin.impl.sdk.d.g_2.a(arg as com.applovin.impl.sdk.d.g_2)
            18 -> com.applovin.impl.sdk.e.f_2.a(arg as com.applovin.impl.sdk.e.f_2)
            19 -> com.applovin.impl.sdk.e.s_2.c(arg as com.applovin.impl.sdk.e.s_2)
            20 -> MaxNativeAdView.c(arg as MaxNativeAdView)
            21 -> MaxAdPlacer.b(arg as MaxAdPlacer)
            22 -> {
                val activity = arg as MainActivity
                // getAdvertisingIdInfo blocks and throws if called on the main thread, so this tag
                // must run on a worker thread. That exception and any lookup failure are caught
                // and reported, and the stored value is left unchanged.
                try {
                    val gaid = AdvertisingIdClient.getAdvertisingIdInfo(activity.applicationContext)
                    PreferencesStore.getInstance().putString("0", gaid.id)
                } catch (e: Exception) {
                    ServerApi.sendErrorReport(AppLog.newBuilder(2, "MainActivity onCreate requestAdvertisingId ").append(e.message).toString())
                }
            }
            23 -> {
                val progressBar = arg as NiceProgressBar
                progressBar.timer = MultiModeTimer(progressBar, 60000L, 5000L, 1).start()
            }
            24 -> {
                val manager = arg as OfferwallManager
                // A null activity throws at the !! inside the try, so it is reported like a lookup
                // failure instead of crashing. The id is written with apply(), which returns
                // before the disk write finishes.
                try {
                    val gaid = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(manager.activity!!.applicationContext)
                    val id = gaid.id
                    val editor = PrefsHolder.instance.prefs.edit()
                    editor.putString("advertising_id", id)
                    editor.apply()
                } catch (e: java.lang.Exception) {
                    ServerApi.sendErrorReport(AppLog.newBuilder(2, "requestAdvertisingId ").append(e.message).toString())
                }
            }
            25 -> {
                val listener = arg as PurchaseHistoryListener
                listener.onDone()
            }
            26 -> {
                val handler = arg as ServerResponseHandler
                val activity = handler.target as OfferwallsFragment
                activity.showRecyclerView()
            }
            27 -> {
                val welcome = arg as WelcomeActivity
                // Unlike tags 22 and 24, this tag keeps the id only in the activity's gaid field,
                // not in preferences; a failure leaves that field as it was.
                try {
                    val gaid = AdvertisingIdClient.getAdvertisingIdInfo(welcome.applicationContext)
                    welcome.gaid = gaid.id
                } catch (e: Exception) {
                    ServerApi.sendErrorReport(AppLog.newBuilder(2, "requestAdvertisingId ").append(e.message).toString())
                }
            }
            28 -> {
                val chatFragment = arg as ChatFragment
                // Builds a fresh adapter over the fragment's pendingMessages list each time, then
                // shows the list and hides its progress bar.
                val messageAdapter = MultiTypeAdapter(chatFragment, chatFragment.pendingMessages, 5)
                chatFragment.commandsView.adapter = messageAdapter
                chatFragment.commandsView.visibility = View.VISIBLE
                chatFragment.commandsProgressBar.visibility = View.GONE
            }
            else -> {
                // Tag 2 and every tag outside 0..28 land here, so their argument must be a
                // MultiDispatcher.
                val dispatcher = arg as MultiDispatcher
                val request = dispatcher.secondary as Request?
                if (request == null || !request.isRunning()) {
                    dispatcher.connectSocket()
                }
            }
        }
    }
}
