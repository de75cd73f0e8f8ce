/*
 * Runs a network's initialization as a small state machine and gives subclasses shared helpers.
 * initialize checks the state, queues listeners while work is pending and runs verifyError;
 * runDelayedInit then calls the subclass's initMain, unless the network is in the registry's
 * locked list, in which case the state becomes 7 until unlockInitializeNetwork resumes it.
 * Initialization ends through onInitialized, through onInitializeTimeout after 15000 ms, or
 * through an error thrown by initMain, and each path notifies the queued listeners. The remaining
 * members are overridable hooks for ad formats, privacy and debug changes, plus accessors onto
 * SdkServices.
 */
package com.velvovik.mediation

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log

import com.velvovik.internal.impl.AdsSettings
import com.velvovik.internal.mediation.MediationInfo
import com.velvovik.internal.services.SdkServices
import com.velvovik.mediation.bidding.BiddingAd
import com.velvovik.sdk.base.ThreadUtils

import ads.AdSize
import ads.AdManager
import ads.SettingsContract

import kotlin.reflect.KClass

@Suppress("LeakingThis")
public abstract class NetworkAdapter(public val net: String) {

    public var appID: String = ""

    /* Initialization state (1=new, 7=delayed by locked network, 2=initializing, 0=initialized, 4=canceled, 5=failed). */
    internal var state = 1

    /**
     * Holds the reason for a failure (5), cancel (4) or delay (7), and is reset to null when
     * initialization starts or succeeds.
     */
    internal var errorMessage: String? = null

    /**
     * Created on the first waiting listener, never holds the same listener twice, and is set to
     * null after success or a thrown failure, so later waiters start a new list.
     */
    private var listeners: ArrayList<InitializationListener>? = null

    internal val adTypeECPM = floatArrayOf(0f, 0f, 0f)

    public abstract val requiredVersion: String

    public abstract val versionAndVerify: String

    /**
     * Initialization stops with state 5 if this returns a non-empty string or throws while being
     * read; the default null lets it proceed.
     */
    public open val verifyError: String? get() = null

    public open val networkClass: KClass<out Any>
        get() = NetworkAdapter::class

    public val contextService: MediationConfig
        get() = SdkServices.contextService

    /**
     * Reads a static field by reflection, so the receiver passed to get is null; a class that
     * cannot be loaded, or a null value, yields "".
     */
    public fun getConstValue(className: String, constName: String): String {
        val constClass = try {
            Class.forName(className)
        } catch (e: Throwable) {
            null
        }
        return constClass?.getDeclaredField(constName)?.get(null)?.toString() ?: ""
    }

    public open fun prepareSettings(info: MediationInfo) {
    }

    public open fun isEarlyInit(): Boolean {
        return false
    }

    public open fun isInitialized(): Boolean {
        return state == 0
    }

    public open fun initMainFromSecondProcess(context: Context) {
    }

    internal fun initialize(listener: InitializationListener? = null) {
        when {
            isInitialized() -> {
                // isInitialized can be overridden to report true while state is not 0, so the
                // state is brought in line before the listener is told.
                state = 0
                errorMessage = null
                listener?.onMediationInitialized(this)
            }

            // Already initializing: the listener waits for onInitialized, the timeout or a thrown
            // error.
            state == 2 -> {
                if (listener != null) {
                    listeners?.let {
                        if (!it.contains(listener)) it.add(listener)
                    } ?: run { listeners = arrayListOf(listener) }
                }
            }

            // A failed or canceled adapter answers at once and is not retried.
            state == 5 || state == 4 -> listener?.onMediationInitialized(this)
            else -> {
                // Only states 1 and 7 reach this branch; a failed verification sets state 5 and
                // tells the listener, as for a failed adapter.
                if (validateBeforeInit()) {
                    if (listener != null) {
                        listeners?.let {
                            if (!it.contains(listener)) it.add(listener)
                        } ?: run { listeners = arrayListOf(listener) }
                    }
                    // Must precede runDelayedInit, which returns early unless the state is 2 or 7.
                    state = 2 /* Initializing */
                    runDelayedInit()
                } else {
                    listener?.onMediationInitialized(this)
                }
            }
        }
    }

    public fun skipInitialize() {
        // Only a new adapter can be marked initialized without running initMain.
        if (state == 1) state = 0 /* Initialized */
    }

    /**
     * Acts on the adapter found by name, not on this one, and resumes it only if it was delayed
     * (7).
     */
    public fun unlockInitializeNetwork(network: String) {
        val manager = SdkServices.adapterRegistry
        manager.lockedNetworks?.remove(network)
        val adapter = manager.findAdapter(network)
        if (adapter != null && adapter.state == 7) {
            adapter.runDelayedInit()
        }
    }

    public open fun onInitializeTimeout() {
        state = 4 /* Canceled */
        errorMessage = "canceled by time out"
        Log.println(Log.ERROR, "CAS.AI", "Initialization [$net] canceled by time out")
        // Listeners are kept, and a late onInitialized is ignored because state 4 is neither 0 nor
        // 2.
        listeners?.forEach { it.onMediationInitialized(this) }
    }

    /**
     * If verifyError returns "missing key", the state becomes 5, errorMessage becomes "missing
     * key" and false is returned.
     */
    internal fun validateBeforeInit(): Boolean {
        val error = try {
            verifyError
        } catch (e: Throwable) {
            e.toString()
        }
        if (!error.isNullOrEmpty()) {
            val message = "Verification failed: $error"
            Log.println(Log.ERROR, "CAS.AI", "Initialization [$net] $message")
            state = 5 /* Failed */
            errorMessage = error
            return false
        }
        return true
    }

    public open fun initBidding(
        index: Int,
        info: MediationInfo,
        size: AdSize?
    ): BiddingAd? {
        return null
    }

    private fun runDelayedInit() {
        if (state != 2 && state != 7) return

        // A null lock list counts as unlocked because null == true is false.
        if (SdkServices.adapterRegistry.lockedNetworks?.contains(net) == true) {
            if (SdkServices.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "Initialization [$net] Delayed init cause by locked another network")
            }
            state = 7
            errorMessage = "Delayed init cause by locked another network"
            // Listeners hear of the delay but stay queued, so they are told again when the resumed
            // initialization ends.
            listeners?.forEach { it.onMediationInitialized(this) }
        } else {
            // A delayed adapter (7) is initializing again, so its timeout and onInitialized apply.
            state = 2
            errorMessage = null
            if (SdkServices.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "Initialization [$net] Begin")
            }
            try {
                initMain()
                // The timer is armed only if initMain did not finish at once, and its callback
                // checks for state 2 again, so a success or failure before 15000 ms makes it do
                // nothing.
                if (!isInitialized() && state == 2) {
                    ThreadUtils.runDelayed(15000, Runnable {
                        if (state == 2) {
                            onInitializeTimeout()
                        }
                    })
                }
            } catch (activityError: ActivityNotFoundException) {
                if (SdkServices.debugMode) {
                    Log.println(Log.DEBUG, "CAS.AI", "Initialization [$net] Delayed to wait Activity")
                }
                SdkServices.runWhenActivityReady { this.runDelayedInit() }.also {
                    if (!it) ThreadUtils.runDelayed(2000) { this.runDelayedInit() }
                }
            } catch (error: Throwable) {
                state = 5
                // A missing class means the network SDK is absent, so that case is only recorded
                // as "SDK Not Found", while other errors are logged with their stack trace.
                val notFounded = error is NoClassDefFoundError || error is ClassNotFoundException
                if (notFounded) {
                    errorMessage = "SDK Not Found"
                } else {
                    Log.e("CAS.AI", "Initialization [$net] failed: ${error.javaClass.name}", error)
                    errorMessage = error.message
                }
                listeners?.forEach { it.onMediationInitialized(this) }
                listeners = null
            }
        }
    }

    /**
     * Creates the registry's lock list on first use and appends the network without checking for
     * duplicates.
     */
    public fun lockInitializeNetwork(network: String) {
        val manager = SdkServices.adapterRegistry
        val locked = manager.lockedNetworks
        if (locked == null) {
            manager.lockedNetworks = arrayListOf(network)
        } else {
            locked.add(network)
        }
    }

    /**
     * Subclasses start the network here and report success through onInitialized; throwing
     * ActivityNotFoundException defers the attempt, and any other throwable fails it.
     */
    public abstract fun initMain()

    /**
     * Formats the adapter does not override throw NotImplementedError, whereas initAppOpenAd and
     * initBidding return null by default.
     */
    public open fun initBanner(info: MediationInfo, size: AdSize): BannerAdInstance {
        throw NotImplementedError()
    }

    public open fun initInterstitial(info: MediationInfo): AdInstance {
        throw NotImplementedError()
    }

    public open fun initRewarded(info: MediationInfo): AdInstance {
        throw NotImplementedError()
    }

    public open fun initAppOpenAd(settings: String, manager: AdManager): AppOpenAdInstance? {
        return null
    }

    public open fun onMuteAdSoundsChanged(mute: Boolean) {
    }

    public open fun onDebugModeChanged(enabled: Boolean) {
    }

    /* When Privacy Changed */

    public open fun onUserPrivacyChanged(privacy: PrivacySettings) {
    }

    /* Getter statements */

    public fun getRemoteField(
        format: Int,
        size: AdSize?,
        consentConfig: Boolean,
        isBaseUnit: Boolean
    ): String {
        // Uses a temporary MediationUnit with no adapter and no request to build the field under
        // the fixed "rtb" label.
        return MediationUnit(
            adapter = null,
            _request = null
        ).buildRemoteField("rtb", format, size, consentConfig, isBaseUnit)
    }

    public open fun connectToOwnMediation(unit: BiddingAd) {
    }

    @Suppress("NewApi")
    public open fun migrateToMediation(
        network: String,
        previosCpm: Int,
        info: MediationInfo
    ) {
        // The default ignores its arguments and only reapplies the current privacy settings.
        onUserPrivacyChanged(privacySettings)
    }

    public open fun getIntegrationError(context: Context): String? {
        return null
    }

    public fun getMetaData(key: String): String {
        return SdkServices.getMetaData(key)
    }

    public open val adapterVersion: String
        get() = ""

    public val settings: SettingsContract get() = AdsSettings.instance

    public val isAvoidAndroid8ANRAllowed: Boolean
        get() = (SdkServices.flags and 1) != 1

    public val privacySettings: PrivacySettings get() = SdkServices.privacySettings

    public fun getUserID(): String {
        return SdkServices.userId
    }

    public open val isWaterfallAllowedWithBidding: Boolean
        get() = false

    public val isDemoAdMode: Boolean
        get() = SdkServices.demoAdMode

    /* Logging */

    public fun warning(message: String) {
        Log.println(Log.WARN, "CAS.AI", "In [$net] $message")
    }

    public fun log(message: String) {
        // Debug output is written only in debug mode, whereas warning always logs.
        if (SdkServices.debugMode)
            Log.println(Log.DEBUG, "CAS.AI", "In [$net] $message")
    }

    public fun onInitialized(
        messageSuffix: String? = null,
        delayMillis: Int = 0
    ) {
        // Runs after delayMillis and acts only if the state is still 0 or 2, so it has no effect
        // after a timeout (4), a failure (5) or a delay (7).
        ThreadUtils.runDelayed(delayMillis, Runnable {
            if (state == 0 || state == 2) {
                state = 0
                errorMessage = null
                val list = listeners
                // The list is detached before notifying, so a listener that calls initialize again
                // finds state 0 and is answered directly instead of being queued.
                listeners = null
                if (messageSuffix != null && SdkServices.debugMode) {
                    Log.println(Log.INFO, "CAS.AI", "Initialization [$net] $messageSuffix")
                }
                list?.forEach { it.onMediationInitialized(this) }
            }
        })
    }
}
