package com.velvovik.internal.services

import android.content.SharedPreferences
import android.content.pm.PackageManager
import com.velvovik.internal.consent.ConsentManager
import com.velvovik.internal.impl.ManagerImpl
import com.velvovik.mediation.MediationConfig
import com.velvovik.mediation.PrivacySettings
import com.velvovik.sdk.base.ThreadUtils
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The process-wide state of the SDK: flags, the managers by app id, the app context, the network
 * adapters, the client and privacy data, and the consent flow.
 */
internal object SdkServices {

    /**
     * Volatile, since adapters read it from any thread.
     */
    @Volatile
    var debugMode = false
    var testMode = false
    var testModeByDevice = false
    var strictMode = false
    var demoAdMode = false
    var initStarted = false
    var flags = 0

    /**
     * Weak, so a manager can be collected; its cleared reference stays in the map until removed.
     */
    val managers = ConcurrentHashMap<String, WeakReference<ManagerImpl>>()

    /**
     * Reading this before applyMediationConfig throws.
     */
    lateinit var contextService: MediationConfig

    var adapterRegistry = AdapterRegistry()
    var clientInfo = ClientInfo()
    var networkStateManager = NetworkStateManager(null, ThreadUtils)
    var consentManager = ConsentManager()
    var privacySettings = PrivacySettings()
    var timingSettings = TimingSettings()
    var managerRefHolder: ManagerRefHolder? = null
    var activityTracker: ActivityTracker? = null

    var requestLimit = 0
    var appNetworkName = ""
    val extras = HashMap<String, String>()
    var impressionDepth = 0
    var impressionRevenue = 0L
    var userId = ""
    /**
     * Locale.US keeps a dot as the decimal point on every device. For example, 2 gives "2.0", 1.5
     * gives "1.5" and 0.123456 gives "0.1235".
     */
    val formatForPrice: Format = DecimalFormat("0.0###", DecimalFormatSymbols(Locale.US))

    fun applyMediationConfig(config: MediationConfig) {
        contextService = config
    }

    fun getPrefs(): SharedPreferences = preferences(contextService.getContext())

    fun getMetaData(key: String): String {
        // Any failure, an unset context included, gives "", the same as an absent key.
        return try {
            val context = contextService.getContext()
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(key) ?: ""
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * A setting for test builds, read from the app's meta-data; null when absent.
     */
    fun getDebugString(key: String): String? = getMetaData(key).ifEmpty { null }

    /**
     * While a presented consent flow has no result yet, the task waits for it in the consent
     * manager, to run on the background thread once the flow ends, and true is returned.
     */
    fun deferIfNotReady(task: Runnable): Boolean {
        val consent = consentManager
        synchronized(consent.lock) {
            // The check and the queueing are done under one lock on the queue.
            if (!isSdkDisabled()) return false
            // The task itself goes through runAsync rather than running on the thread that drains
            // the queue.
            consent.lock.add(Runnable { ThreadUtils.runAsync(task) })
            return true
        }
    }

    /**
     * Ads wait while the consent flow that was presented has not ended.
     */
    fun isSdkDisabled(): Boolean {
        val consent = consentManager
        // A flow that was never presented never holds ads back.
        return consent.presented && consent.status == 1
    }

    /**
     * Runs the action on the main thread when the app has an activity. Returns false when there is
     * none to wait for.
     */
    fun runWhenActivityReady(action: () -> Unit): Boolean {
        // Only an AppProvider can tell. Any other MediationConfig counts as having no activity.
        if ((contextService as? AppProvider)?.getActivity() == null) return false
        ThreadUtils.runOnUi(Runnable(action))
        return true
    }
}
