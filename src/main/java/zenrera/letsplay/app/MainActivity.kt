package zenrera.letsplay.app

import a4.y_2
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
import com.velvovik.internal.services.o_2
import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import core.AdsInitListener
import app.model.AppData
import storage.AppStorage

class MainActivity : ComponentActivity() {

    lateinit var navController: NavHostController


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Surface(modifier = Modifier.fillMaxSize(), color = Color.Black) {

                // Assigned on every recomposition. It is read through the activity, so it is only
                // valid once setContent has composed.
                navController = rememberNavController()


                AppNavHost(this)
            }
        }
    }

    /**
     * The flag is set even when activation throws, so a failed activation is never retried in this
     * process.
     */
    fun initMetrica() {
        if (metricaActivated) return
        try {
            val config = YandexMetricaConfig
                .newConfigBuilder(application.getString(2131886366))
                .build()
            YandexMetrica.activate(application, config)
            YandexMetrica.enableActivityAutoTracking(application)
        } catch (e: Exception) {}
        metricaActivated = true
    }

    companion object {
        @JvmField
        var metricaActivated = false


        @JvmField
        var initialized = false

        /**
         * Only assigned when ads are enabled. Touching it (or bannerView) otherwise throws
         * UninitializedPropertyAccessException.
         */
        lateinit var adManager: r5.n_2
        lateinit var bannerView: s5.b_2
    }

    fun setupAds() {
        if (initialized) return

        // Saved app data is loaded lazily from preferences
        if (AppStorage.appData == null) {
            val sharedPreferences = getSharedPreferences("", 0)
            val string = sharedPreferences.getString("DATA", "")
            // With no stored "DATA" the default is an empty string. Gson then yields null, and the
            // !! below throws.
            AppStorage.appData = Gson().fromJson(string, AppData::class.java)
        }
        val appData = AppStorage.appData!!
        if (appData.ads.enable) {
            // Once true, debug logging stays on. The second-process branch turns it back off.
            if (!o_2.k) {
                o_2.k = true
                com.velvovik.sdk.base.b_2.d(com.velvovik.internal.services.n_2(0))
            }
            if (o_2.k) {
                Log.println(Log.DEBUG, "CAS.AI", "AdsSettings: Debug Verbose logs = true")
            }

            val builder = com.velvovik.internal.impl.g_2()
            builder.c = packageName
            builder.d = false
            val adTypes = arrayOf(r5.g_2.Banner, r5.g_2.Interstitial)
            builder.e = 0
            for (adType in adTypes) {
                // The requested ad types are OR-ed into one bitmask, starting from 0.
                builder.e = adType.e() or builder.e
            }
            val options = r5.k_2()
            options.a = application.getString(2131886368)
            builder.h = options
            builder.b = AdsInitListener()

            val contextService = com.velvovik.internal.services.d_2(application, this)
            val context = contextService.c()

            // Only the main process of the app sets up the ad manager
            val isMainProcess = run {
                try {
                    val myPid = android.os.Process.myPid()
                    // runningAppProcesses may be null. The resulting exception is caught and
                    // logged, and the default is then used.
                    val manager = context.getSystemService("activity") as ActivityManager
                    for (info in manager.runningAppProcesses) {
                        if (info.pid == myPid) {
                            return@run context.packageName == info.processName
                        }
                    }
                } catch (e: Throwable) {
                    y_2.c1(e, "Check main process error:: ", e)
                }
                true
            }

            // A secondary process gets a placeholder manager keyed by the id and never registers
            // with o_2.
            val manager: r5.n_2 = if (!isMainProcess) {
                Log.d(
                    "CAS.AI",
                    "Second process initialized!\nThe second process could be created by services such as Yandex App Metric.\nThe code in the Application.onCreate() method runs for each processes.\nMake sure the third party libraries is initialized in the main process only."
                )
                o_2.k = false
                try {
                    val adapter = com.velvovik.internal.services.g_2.a("Yandex")
                    adapter?.initMainFromSecondProcess(context)
                } catch (e: NoClassDefFoundError) {
                } catch (e: ClassNotFoundException) {
                } catch (e: Throwable) {
                    y_2.c1(e, "Init second process: ", e)
                }
                androidx.viewpager2.widget.d_2(builder.c)
            } else run {
                builder.a = contextService
                o_2.b(contextService)
                // An empty id with builder.d false either throws (no listener) or reports "Not
                // registered ID". With builder.d true, it falls back to "demo".
                if (builder.c.length == 0) {
                    if (!builder.d) {
                        Log.e(
                            "CAS.AI",
                            "The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application."
                        )
                        if (builder.b == null) {
                            throw RuntimeException("The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                        }
                        val invalidManager = androidx.viewpager2.widget.d_2("Invalid")
                        builder.b?.a(q9.f_2("Not registered ID", invalidManager))
                        return@run invalidManager
                    }
                    builder.c = "demo"
                }
                val casId = builder.c
                // Managers are cached per id through a reference that may be cleared. A live one
                // is reused instead of being built twice.
                val existing = o_2.t[casId]?.get()
                if (existing != null) {
                    if (o_2.k) {
                        Log.d("CAS.AI", "MediationManager with ID " + builder.c + " already initialized")
                    }
                    val listener = builder.b
                    if (listener != null) {
                        // Once existing.f is set, the listener is called at once with the stored
                        // result. Otherwise it is queued on existing.h.
                        if (existing.f) {
                            listener.a(existing.i())
                        } else {
                            existing.h.a(listener)
                        }
                    }
                    existing
                } else {
                    com.velvovik.internal.impl.h_2(builder)
                }
            }
            adManager = manager

            // Re-read in case AppStorage.appData was cleared elsewhere since the check above.
            if (AppStorage.appData == null) {
                val sharedPreferences = getSharedPreferences("", 0)
                val string = sharedPreferences.getString("DATA", "")
                AppStorage.appData = Gson().fromJson(string, AppData::class.java)
            }
            val bannerData = AppStorage.appData!!
            if (bannerData.ads.enable) {
                bannerView = s5.b_2(this, adManager)
                bannerView.setSize(r5.e_2.d)
                bannerView.isAutoloadEnabled = true
                // Value passed straight to refreshInterval. The unit is whatever the s5.b_2 view
                // expects.
                bannerView.refreshInterval = 30
                // The banner goes in an overlay filling the window, with the banner anchored
                // bottom-center above the Compose content.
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
                    // The banner starts hidden. showBanner makes it visible.
                    bannerView.visibility = View.GONE
                }
            }
        }

        initialized = true
    }

    /**
     * Requires setupAds to have run with ads enabled, because bannerView must already be assigned.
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

    fun loadAd() {
        if (AppStorage.appData == null) {
            val sharedPreferences = getSharedPreferences("", 0)
            val string = sharedPreferences.getString("DATA", "")
            AppStorage.appData = Gson().fromJson(string, AppData::class.java)
        }
        val appData = AppStorage.appData!!
        if (appData.ads.enable) {
            // Requires adManager to be assigned, which happens in setupAds.
            adManager.b(this, null)
        }
    }
}
