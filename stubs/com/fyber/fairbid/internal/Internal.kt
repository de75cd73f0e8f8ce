// Stand-in for the FairBid mediation core (com.fyber.fairbid.internal), which is not used here: constants,
// logging, the foreground-activity tracker (ActivityProvider.java is its interface), the per-ad-type settings chain and small utilities.
package com.fyber.fairbid.internal

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.util.Log
import org.json.JSONObject

object Constants {
    enum class AdType {
        INTERSTITIAL, REWARDED, BANNER, UNKNOWN;

        fun getPlacementType(): String = name.lowercase()
    }
}

object Logger {
    private const val TAG = "FairBid"

    /** A log message built only when it is logged. */
    fun interface a_2 {
        fun a_7(): String
    }

    @JvmStatic fun debug(message: String) { Log.d(TAG, message) }
    @JvmStatic fun debug(message: () -> String) { Log.d(TAG, message()) }
    @JvmStatic fun info(message: String) { Log.i(TAG, message) }
    @JvmStatic fun warn(message: String) { Log.w(TAG, message) }
    @JvmStatic fun error(message: String) { Log.e(TAG, message) }
    @JvmStatic fun error(message: String, t: Throwable?) { Log.e(TAG, message, t) }
}

/** Follows the activities of the application and keeps the one in the foreground. */
open class ForegroundActivityProvider(private val application: Application?) : ActivityProvider, Application.ActivityLifecycleCallbacks {
    private var foreground: Activity? = null

    init {
        application?.registerActivityLifecycleCallbacks(this)
    }

    override fun getForegroundActivity(): Activity? = foreground

    override fun a(callbacks: Application.ActivityLifecycleCallbacks) {
        application?.registerActivityLifecycleCallbacks(callbacks)
    }

    override fun onActivityResumed(activity: Activity) { foreground = activity }
    override fun onActivityPaused(activity: Activity) { if (foreground === activity) foreground = null }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

object Utils {
    /** A clock the tests can read the same way as the code. */
    open class ClockHelper {
        open fun getTime(): Long = System.currentTimeMillis()
    }

    class a_2 : ClockHelper()

    @JvmStatic
    fun getJSONEntryOrEmpty(json: JSONObject, key: String): JSONObject = json.optJSONObject(key) ?: JSONObject()

    @JvmStatic
    fun activityExistsInPackage(context: Context, activity: Class<*>): Boolean =
        runCatching { context.packageManager.getActivityInfo(ComponentName(context, activity), 0) }.isSuccess

    /** A static field read by reflection, so that a constant of another build is not inlined. */
    @JvmStatic
    fun getValueWithoutInlining(className: String, field: String, default: String): String =
        runCatching { Class.forName(className).getField(field).get(null) as String }.getOrDefault(default)
}

/** Settings per ad type: the chain of the ad type's settings over the SDK's. */
object AdHelper {
    @JvmStatic
    fun chain(adType: Constants.AdType, sdkConfiguration: adapters.ChainedConfig): adapters.ChainedConfig =
        (sdkConfiguration.get<adapters.ChainedConfig>(adType.name.lowercase(), null)) ?: sdkConfiguration
}

/** The ids the SDK tracks the user by. */
class TrackingIDsUtils

typealias c_2 = TrackingIDsUtils
