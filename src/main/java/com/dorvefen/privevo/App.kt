/*
 * Application subclass that, in onCreate, publishes itself as the shared instance and then sets up
 * crash reporting, Firebase, AppsFlyerTracker and AdGateMedia. It hands out lazily created helpers
 * and a request queue, whose HTTP stack depends on a stored flag. It also listens to every
 * activity's lifecycle. A pause schedules backgroundCheck on the main-thread handler one second
 * later, and any create, start or resume cancels it, so the check runs only when no activity comes
 * back within that second.
 */
package com.dorvefen.privevo

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.widget.q3_2
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import cb.CoreConfigurationBuilder
import cb.HttpSenderConfiguration
import cb.HttpSenderConfigurationBuilder
import com.adgatemedia.sdk.classes.AdGateMedia
import com.bumptech.glide.c_2
import com.google.firebase.FirebaseApp
import app.privevo.ui.AlertDialogBuilder
import app.privevo.ui.AppsFlyerTracker
import core.BuildInfo
import app.privevo.ui.CompositeTrustManager
import app.privevo.ui.PreferencesStore
import app.privevo.ui.RequestParams
import app.ads.AppLovinInitializer
import app.dispatch.x_2
import app.chat.ChatRepository
import app.support.e_2
import obroro.ui.handlers.DispatchRunnable
import org.acra.ACRA
import org.acra.ReportField
import org.acra.data.StringFormat
import org.acra.sender.HttpSender
import r9.o_2
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.util.ArrayList
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import kotlin.jvm.internal.DefaultConstructorMarker

open class App() : Application(), Application.ActivityLifecycleCallbacks {
    /**
     * Built on the first getRequestQueue call and then kept; code reading this field directly sees
     * null before that call.
     */
    @JvmField var requestQueue: RequestQueue? = null
    private var dependencies: AppLovinInitializer? = null
    lateinit var dataStore: ChatRepository
    private var sessionManager: AlertDialogBuilder? = null
    private var preferences: RequestParams? = null
    @JvmField var pendingRefresh = false
    @JvmField var queueRestartPending = false

    fun getRequestQueue(): RequestQueue? {
        // The oldvolley preference is read only here, so changing it after the queue exists leaves
        // the built queue unchanged.
        if (requestQueue == null) {
            val oldPreference = PreferencesStore.getInstance()
                .getBoolean("oldvolley", false)
            if (!oldPreference) {
                // Taken when oldvolley is absent or false: no custom HTTP stack is passed.
                requestQueue = c_2.h0(this, null)
            } else {
                var sslSocketFactory: SSLSocketFactory? = null
                try {
                    val certificateFactory = CertificateFactory.getInstance("X.509")
                    val inputStream = instance!!.resources.openRawResource(
                        R.raw.cert_privevo_all
                    )
                    val cert1 = try {
                        certificateFactory.generateCertificate(inputStream)
                    } finally {
                        // The stream is closed even when parsing the certificate throws.
                        inputStream.close()
                    }
                    // load(null, null) initializes an empty key store; without it
                    // setCertificateEntry throws KeyStoreException.
                    val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                    keyStore.load(null, null)
                    // generateCertificate above reads one certificate from the stream, and it
                    // becomes the key store's only entry, under alias ca.
                    keyStore.setCertificateEntry("ca", cert1)

                    val tm = CompositeTrustManager(keyStore)

                    val context = SSLContext.getInstance("TLS")
                    context.init(null, arrayOf<TrustManager>(tm), null)

                    // This replaces the default socket factory for every HttpsURLConnection opened
                    // later in the process, not only this queue's connections.
                    HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
                    sslSocketFactory = context.socketFactory
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // If certificate setup throws, sslSocketFactory is still null here and the queue
                // is built with HurlStack(null).
                requestQueue = c_2.h0(this, HurlStack(sslSocketFactory))
            }
        }
        // A pending restart calls start() once and clears the flag, so later calls return the queue
        // untouched.
        if (queueRestartPending) {
            requestQueue?.start()
            queueRestartPending = false
        }
        return requestQueue
    }

    companion object {
        lateinit var instance: App

        /**
         * Runs once, when the App class is initialized and so before onCreate; if native-lib
         * cannot be loaded this throws UnsatisfiedLinkError and App fails to initialize.
         */
        init {
            System.loadLibrary("native-lib")
            x_2.a
            q3_2.a
        }

        /**
         * Returns true only when e_2.d.b reports 0 for the given context; every other status
         * counts as unavailable.
         */
        @JvmStatic @JvmName("isGooglePlayServicesAvailable")
        fun isPlayServicesAvailable(context: Context?): Boolean {
            val status: Int = e_2.d.b(context)
            return status == 0
        }
    }


    /**
     * Checks the usage-stats app-op for this package's own uid. Only MODE_ALLOWED yields true, so
     * default, ignored or errored modes read false, and a failed package lookup also returns
     * false.
     */
    val hasUsageStatsPermission: Boolean
        @JvmName("hasUsageStatsPermission") get() {
            try {
                val packageInfo = packageManager.getApplicationInfo(packageName, 0)
                val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
                val mode = appOpsManager.checkOpNoThrow(
                    "android:get_usage_stats",
                    packageInfo.uid, packageInfo.packageName
                )
                return (mode == AppOpsManager.MODE_ALLOWED)
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
        }

    @JvmField var active: Boolean = false
    @JvmField var startupTask: AppsFlyerTracker? = null
    lateinit var handler: Handler
    /**
     * Each of these three getters creates its object on first read and returns that same object
     * afterwards.
     */
    val getDependencies:AppLovinInitializer?
        @JvmName("getDependencies") get() {
            if (dependencies == null) {
                dependencies = AppLovinInitializer(this)
            }
            return dependencies
        }
    val getSessionManager: AlertDialogBuilder?
        @JvmName("getSessionManager") get() {
            if (sessionManager == null) {
                sessionManager = AlertDialogBuilder(this)
            }
            return sessionManager
        }
    val getPreferences: RequestParams?
        @JvmName("getPreferences") get() {
            if (preferences == null) {
                preferences = RequestParams()
            }
            return preferences
        }

    override fun onCreate() {
        super.onCreate()
        // Set first, because getRequestQueue reads instance when opening the certificate resource.
        instance = this

        // Only these six fields go into each crash report.
        val sensors = ArrayList<ReportField>()
        sensors.add(ReportField.PACKAGE_NAME)
        sensors.add(ReportField.APP_VERSION_CODE)
        sensors.add(ReportField.BRAND)
        sensors.add(ReportField.PHONE_MODEL)
        sensors.add(ReportField.ANDROID_VERSION)
        sensors.add(ReportField.STACK_TRACE)

        // Crash report settings are stored through the builders' delegated properties
        val builder = CoreConfigurationBuilder()
        val builderProperties = CoreConfigurationBuilder.delegatedProperties
        // Each setValue gets the KProperty at its own index in delegatedProperties. The sender
        // code below reads the same indexes back with getValue, so setters and getters must stay
        // matched.
        builder.buildConfigClass.setValue(BuildInfo::class.java, builderProperties[14])
        builder.reportFormat.setValue(StringFormat.JSON, builderProperties[24])
        builder.reportContent.setValue(sensors, builderProperties[5])

        val senderBuilder = HttpSenderConfigurationBuilder()
        senderBuilder.uri = "https://reports.example/api/crash_report"
        val senderProperties = HttpSenderConfigurationBuilder.delegatedProperties
        senderBuilder.basicAuthLogin.setValue("reportuser", senderProperties[1])
        senderBuilder.basicAuthPassword.setValue("YOUR_CRASH_REPORT_PASSWORD", senderProperties[2])
        senderBuilder.httpMethod.setValue(HttpSender.Method.POST, senderProperties[3])
        senderBuilder.connectionTimeout.setValue(5000, senderProperties[4])
        senderBuilder.socketTimeout.setValue(20000, senderProperties[5])
        senderBuilder.dropReportsOnTimeout.setValue(false, senderProperties[6])
        senderBuilder.compress.setValue(false, senderProperties[11])
        // uri is assigned a few lines up, so this passes here; it throws IllegalStateException
        // with this message if that assignment goes.
        check(senderBuilder.uri != null) { "uri must be assigned." }

        // The sender configuration is created through its default-arguments constructor
        val constructor = HttpSenderConfiguration::class.java.getConstructor(
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            HttpSender.Method::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Class::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            List::class.java,
            Map::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        )
        // Primitive parameters use ?: false or ?: 0, so a null never reaches a primitive slot,
        // which reflection would reject with IllegalArgumentException. defaults is the mask of
        // arguments that take their declared defaults, and the trailing marker argument is null.
        val sender = constructor.newInstance(
            senderBuilder.enabled.getValue(senderProperties[0]) ?: false,
            senderBuilder.uri,
            senderBuilder.basicAuthLogin.getValue(senderProperties[1]),
            senderBuilder.basicAuthPassword.getValue(senderProperties[2]),
            senderBuilder.httpMethod.getValue(senderProperties[3]),
            senderBuilder.connectionTimeout.getValue(senderProperties[4]) ?: 0,
            senderBuilder.socketTimeout.getValue(senderProperties[5]) ?: 0,
            senderBuilder.dropReportsOnTimeout.getValue(senderProperties[6]) ?: false,
            senderBuilder.keyStoreFactoryClass.getValue(senderProperties[7]),
            senderBuilder.certificatePath.getValue(senderProperties[8]),
            senderBuilder.resCertificate.getValue(senderProperties[9]),
            senderBuilder.certificateType.getValue(senderProperties[10]),
            senderBuilder.compress.getValue(senderProperties[11]) ?: false,
            senderBuilder.chunked.getValue(senderProperties[12]) ?: false,
            senderBuilder.tlsProtocols.getValue(senderProperties[13]),
            senderBuilder.httpHeaders.getValue(senderProperties[14]),
            senderBuilder.defaults,
            null
        )
        val plugins = arrayOf<cb.Configuration>(sender)
        builder.pluginConfigurations.setValue(o_2.q(plugins), builderProperties[27])
        ACRA.init(this, builder.build(), true)

        FirebaseApp.initializeApp(this)
        val prefs = PreferencesStore.getInstance()
        // When no IP was stored, the empty default skips updateIp; a null from the store would
        // throw at the !! instead.
        var newIp = prefs.getString("IP", "")
        if(!newIp!!.isEmpty()) MainActivity.updateIp(newIp)
        // With a default of true, updateTarget runs only when newconnectionmethod was explicitly
        // stored as false.
        if(!prefs.getBoolean("newconnectionmethod", true)) {
            MainActivity.updateTarget(":5615")
        }
        startupTask= AppsFlyerTracker()
        startupTask!!.init(applicationContext)
        AdGateMedia.initializeSdk(this)

        // The callbacks below use handler, which is assigned on the next line; both steps finish
        // inside onCreate, before any activity event is delivered.
        registerActivityLifecycleCallbacks(this)
        handler = Handler(mainLooper)
    }

    /** Asks the home screen to check the server again when it next resumes. */
    fun refresh() {
        pendingRefresh = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        handler.removeCallbacks(backgroundCheck)
    }

    override fun onActivityPaused(activity: Activity) {
        // Example: leaving activity A for B pauses A at t=0 and posts the check for t=1000 ms. B's
        // create, start or resume before then removes it, so the check never runs. Two pauses
        // queue the runnable twice, and one removeCallbacks drops both.
        handler.postDelayed(backgroundCheck, 1000)
    }

    override fun onActivityResumed(activity: Activity) {
        handler.removeCallbacks(backgroundCheck)
    }

    override fun onActivityStarted(activity: Activity) {
        handler.removeCallbacks(backgroundCheck)
    }

    /**
     * Stop and destroy leave a pending check in place; only a create, start or resume cancels it.
     */
    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Created in the constructor, before onCreate, so it exists by the time any lifecycle callback
     * posts or removes it.
     */
    val backgroundCheck: DispatchRunnable = DispatchRunnable(this, 2)
}
