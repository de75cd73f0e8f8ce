/*
 * Hosts the app's Compose navigation inside a full-screen black Surface and owns the process-wide
 * analytics and ad state kept in its companion object. setupAds reads saved AppData into
 * AppStorage when it is absent. It then picks an ad manager: a placeholder in a secondary process,
 * or, in the main process, an existing registered manager or a new one. It also adds a
 * bottom-centered banner overlay that starts hidden. showBanner and loadAd read the lateinit
 * adManager and bannerView, so setupAds must have run with ads enabled before either is called.
 */
package zenrera.letsplay.app

import logging.logInternalError
import android.app.ActivityManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.velvovik.internal.services.SdkServices
import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import core.AdsInitListener
import app.model.AppData
import storage.AppStorage

class MainActivity : ComponentActivity() {

    /**
     * Assigned inside setContent, so it can only be read after the first composition has run.
     */
    lateinit var navController: NavHostController


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Surface(modifier = Modifier.fillMaxSize(), color = Color.Black) {

                // rememberNavController keeps the same controller across recompositions, so
                // reassigning it here does not replace the navigation state.
                navController = rememberNavController()


                // The activity itself is passed down so the screens can reach navController and
                // the ad methods.
                AppNavHost(this)
            }
        }
    }

    /**
     * Any exception from activation is swallowed, so analytics failing never stops the caller.
     */
    fun initMetrica() {
        if (metricaActivated) return
        try {
            val config = YandexMetricaConfig
                .newConfigBuilder(application.getString(R.string.metrica_api_key))
                .build()
            YandexMetrica.activate(application, config)
            YandexMetrica.enableActivityAutoTracking(application)
        } catch (e: Exception) {}
        // The flag is set even when activation threw, so a failed attempt is not retried by later
        // calls.
        metricaActivated = true
    }

    /**
     * These fields live as long as the process, so they persist when the activity is recreated.
     */
    companion object {
        @JvmField
        var metricaActivated = false


        @JvmField
        var initialized = false

        /**
         * Reading either lateinit property before setupAds has assigned it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var adManager: ads.AdManager
        internal lateinit var bannerView: com.velvovik.internal.impl.BannerView
    }

    fun setupAds() {
        // initialized is set at the end even when ads are disabled, so this whole setup runs at
        // most once per process.
        if (initialized) return

        // Saved app data is loaded lazily from preferences
        if (AppStorage.appData == null) {
            // This requires a DATA entry saved earlier; with the empty default, Gson yields null
            // and the !! below throws.
            val sharedPreferences = getSharedPreferences("", 0)
            val string = sharedPreferences.getString("DATA", "")
            AppStorage.appData = Gson().fromJson(string, AppData::class.java)
        }
        val appData = AppStorage.appData!!
        if (appData.ads.enable) {
            if (!SdkServices.debugMode) {
                SdkServices.debugMode = true
                com.velvovik.sdk.base.ThreadUtils.post(com.velvovik.internal.services.DebugModeChanged())
            }
            if (SdkServices.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "AdsSettings: Debug Verbose logs = true")
            }

            val builder = com.velvovik.internal.impl.MediationInfo()
            builder.appId = packageName
            builder.enabled = false
            // priority starts at 0 and each ad type's flag is ORed in, so it ends as the union of
            // the banner and interstitial bits.
            val adTypes = arrayOf(ads.AdType.Banner, ads.AdType.Interstitial)
            builder.priority = 0
            for (adType in adTypes) {
                builder.priority = adType.flag or builder.priority
            }
            val options = ads.ConsentRequest()
            options.url = application.getString(R.string.privacy_policy_url)
            builder.consentFlow = options
            builder.listener = AdsInitListener()

            // The context from this provider is used for the process check and for the
            // secondary-process adapter call.
            val contextService = com.velvovik.internal.services.AppProvider(application, this)
            val context = contextService.getContext()

            // Only the main process of the app sets up the ad manager
            val isMainProcess = run {
                // The main process is the one whose name equals the package name; a secondary
                // process has a different name.
                try {
                    val myPid = android.os.Process.myPid()
                    val manager = context.getSystemService("activity") as ActivityManager
                    for (info in manager.runningAppProcesses) {
                        if (info.pid == myPid) {
                            return@run context.packageName == info.processName
                        }
                    }
                } catch (e: Throwable) {
                    logInternalError(e, "Check main process error:: ", e)
                }
                // If no running process matches this pid, or the lookup throws, the code treats
                // this as the main process.
                true
            }

            // A secondary process gets a placeholder manager keyed by the id and never registers
            // with SdkServices.
            val manager: ads.AdManager = if (!isMainProcess) {
                Log.d(
                    "CAS.AI",
                    "Second process initialized!\nThe second process could be created by services such as Yandex App Metric.\nThe code in the Application.onCreate() method runs for each processes.\nMake sure the third party libraries is initialized in the main process only."
                )
                // Debug logging is turned off for the secondary process.
                SdkServices.debugMode = false
                try {
                    // A missing adapter class is ignored without logging; other errors are logged,
                    // and the placeholder is still returned.
                    val adapter = SdkServices.adapterRegistry.findAdapter("Yandex")
                    adapter?.initMainFromSecondProcess(context)
                } catch (e: NoClassDefFoundError) {
                } catch (e: ClassNotFoundException) {
                } catch (e: Throwable) {
                    logInternalError(e, "Init second process: ", e)
                }
                // The placeholder is keyed by the package name held in builder.appId.
                com.velvovik.internal.impl.PlaceholderManager(builder.appId)
            } else run {
                // The settings and mediation config are applied only in the main process.
                builder.settings = contextService
                SdkServices.applyMediationConfig(contextService)
                // An empty id with builder.enabled false either throws (no listener) or reports "Not
                // registered ID". With builder.enabled true, it falls back to "demo".
                if (builder.appId.length == 0) {
                    if (!builder.enabled) {
                        Log.e(
                            "CAS.AI",
                            "The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application."
                        )
                        if (builder.listener == null) {
                            throw RuntimeException("The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                        }
                        // Callers get the "Invalid" placeholder as the manager and also receive it
                        // through the listener's init result.
                        val invalidManager = com.velvovik.internal.impl.PlaceholderManager("Invalid")
                        builder.listener?.onInitResult(results.InitResult("Not registered ID", invalidManager))
                        return@run invalidManager
                    }
                    builder.appId = "demo"
                }
                val casId = builder.appId
                // A manager already registered under the same id is reused, so a repeated setup
                // does not build a second one for that id.
                val existing = SdkServices.managers[casId]?.get()
                if (existing != null) {
                    if (SdkServices.debugMode) {
                        Log.d("CAS.AI", "MediationManager with ID " + builder.appId + " already initialized")
                    }
                    val listener = builder.listener
                    if (listener != null) {
                        // Once existing.initialized is set, the listener is called at once with the
                        // stored result. Otherwise it is queued on existing.initListeners.
                        if (existing.initialized) {
                            listener.onInitResult(existing.createInitResult())
                        } else {
                            existing.initListeners.add(listener)
                        }
                    }
                    existing
                } else {
                    // A new manager is built only when no live manager exists for this id.
                    com.velvovik.internal.impl.ManagerImpl(builder)
                }
            }
            // Whichever manager was chosen becomes the shared adManager used by loadAd and the
            // banner.
            adManager = manager

            if (AppStorage.appData == null) {
                val sharedPreferences = getSharedPreferences("", 0)
                val string = sharedPreferences.getString("DATA", "")
                AppStorage.appData = Gson().fromJson(string, AppData::class.java)
            }
            val bannerData = AppStorage.appData!!
            if (bannerData.ads.enable) {
                // The banner is tied to the chosen manager and loads new ads on its own at the
                // given refresh interval.
                bannerView = com.velvovik.internal.impl.BannerView(this, adManager)
                bannerView.setSize(ads.AdSize.DEFAULT)
                bannerView.setAutoloadEnabled(true)
                // Value passed straight to refreshInterval. The unit is whatever the BannerView view
                // expects.
                bannerView.setRefreshInterval(30)
                // addContentView overlays a full-screen vertical layout on the Compose content,
                // and its bottom-center gravity pins the banner to the bottom middle of the
                // screen.
                addContentView(LinearLayout(applicationContext).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    addView(bannerView, LinearLayout.LayoutParams(
                        WRAP_CONTENT,
                        WRAP_CONTENT))
                }, LinearLayout.LayoutParams(
                    MATCH_PARENT,
                    MATCH_PARENT))

                if (AppStorage.appData == null) {
                    val sharedPreferences = getSharedPreferences("", 0)
                    val string = sharedPreferences.getString("DATA", "")
                    AppStorage.appData = Gson().fromJson(string, AppData::class.java)
                }
                val visibilityData = AppStorage.appData!!
                if (visibilityData.ads.enable) {
                    // The banner starts hidden; showBanner makes it visible later.
                    bannerView.visibility = View.GONE
                }
            }
        }

        initialized = true
    }

    /**
     * Only reveals the banner created by setupAds; with ads enabled but setup not yet done,
     * bannerView is uninitialized and this throws.
     */
    fun showBanner() {
        if (AppStorage.appData == null) {
            val sharedPreferences = getSharedPreferences("", 0)
            val string = sharedPreferences.getString("DATA", "")
            AppStorage.appData = Gson().fromJson(string, AppData::class.java)
        }
        val appData = AppStorage.appData!!
        if (appData.ads.enable) {
            bannerView.visibility = View.VISIBLE
        }
    }

    /**
     * Shows an interstitial from the shared adManager with no callback, so this method does not
     * report whether an ad was shown.
     */
    fun loadAd() {
        if (AppStorage.appData == null) {
            val sharedPreferences = getSharedPreferences("", 0)
            val string = sharedPreferences.getString("DATA", "")
            AppStorage.appData = Gson().fromJson(string, AppData::class.java)
        }
        val appData = AppStorage.appData!!
        if (appData.ads.enable) {
            adManager.showInterstitial(this, null)
        }
    }
}
