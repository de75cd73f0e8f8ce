/*
 * Coordinates ad mediation for one app id: construction registers the instance and queues an
 * asynchronous initialize task that picks a cached, fallback, test or freshly requested
 * RemoteConfig. applyRemoteConfig copies that config into shared client, settings, timing, privacy
 * and consent state. completeInit then binds network units to adapters, raises adapter floors,
 * rebuilds the request managers and banner queues with remote floors, and notifies init listeners.
 * Deferred and public operations run through the inner ManagerTask, whose integer action picks the
 * branch. remoteConfig, enabledTypes and bannerAdsBySize are shared by these paths, and
 * completeInit depends on remoteConfig having been assigned first, because it reads floors and
 * units from it.
 */
package com.velvovik.internal.impl

import ads.AdCallback
import ads.AdEvent
import ads.AdManager
import ads.AdSize
import ads.AdType
import ads.InitListener
import ads.LastPageAd
import android.app.Activity
import android.os.Build
import android.util.Log
import com.velvovik.internal.ConfigRequest
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.cacheKey
import com.velvovik.internal.content.ContentParams
import com.velvovik.internal.content.FullScreenContentWrapper
import com.velvovik.internal.mediation.BannerQueueUnit
import com.velvovik.internal.mediation.MediationRequestManager
import com.velvovik.internal.services.AdapterRegistry
import com.velvovik.internal.services.AppProvider
import com.velvovik.internal.services.ManagerRefHolder
import com.velvovik.internal.services.NetworkStateManager
import com.velvovik.internal.services.SdkServices
import com.velvovik.internal.services.preferences
import com.velvovik.internal.services.saveBannerSizes
import com.velvovik.internal.services.saveEnabledTypes
import com.velvovik.internal.sizeFlag
import com.velvovik.sdk.base.EventDispatcher
import com.velvovik.sdk.base.ThreadUtils
import com.google.gson.Gson
import logging.logInternalError
import results.InitResult
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Callable

internal class ManagerImpl(info: MediationInfo): AdManager {
    private val appId: String
    /**
     * Bitmask of enabled ad types, one AdType.flag bit per type. It starts from info.priority, and
     * action 7 sets or clears bits in it.
     */
    private var enabledTypes = info.priority
    /**
     * The last error passed to applyRemoteConfig. It is used to drop a repeated identical error,
     * and it is reported in InitResult.
     */
    private var lastError: String? = null
    /**
     * One queue unit per banner size. completeInit replaces the whole map with floor-aware copies.
     */
    private var bannerAdsBySize = HashMap<AdSize, BannerQueueUnit>()
    var interstitialManager: MediationRequestManager
    private var rewardedManager: MediationRequestManager
    private var remoteConfig = RemoteConfig()

    val initListeners = EventDispatcher<InitListener>()
    val eventListeners = EventDispatcher<AdEvent>()

    /**
     * Set only near the end of completeInit. Banner creation reads it to decide whether remote
     * floors are already usable.
     */
    var initialized = false
    internal var lastPageAd: LastPageAd? = null

    override val id get() = appId

    override fun isTypeEnabled(type: AdType): Boolean {
        // Infix and binds tighter than ==. With enabledTypes 0b101, flag 4 gives 4 == 4, which is
        // true, while flag 2 gives 0, which is false.
        return enabledTypes and type.flag == type.flag
    }

    override val isReady: Boolean
        get() {
            // The interval is in seconds and negatives count as 0. With interval 30, last shown at
            // 1,000,000 ms and now 1,020,000 ms, 1,030,000 >= 1,020,000, so the interstitial is
            // locked. An interval of 0 disables the lock.
            val interval = AdsSettings.instance.interstitialInterval.coerceAtLeast(0)
            val lockedByInterval = interval >= 1 &&
                    FullScreenContentWrapper.lastShownTime.get() + interval * 1000L >= System.currentTimeMillis()
            return !lockedByInterval && interstitialManager.canShow()
        }

    init {
        appId = info.appId
        info.listener?.let {
            initListeners.add(it)
        }
        // Both managers start with no floors. completeInit swaps them for instances built by
        // withRemoteData with the remote floor arrays.
        val emptyFloors = FloatArray(0)
        interstitialManager = MediationRequestManager(AdType.Interstitial, remoteConfig, emptyFloors, null)
        rewardedManager = MediationRequestManager(AdType.Rewarded, remoteConfig, emptyFloors, null)
        interstitialManager.manager = this
        rewardedManager.manager = this
        // Every new instance overwrites AdsSettings.manager, so it refers to the most recently
        // constructed manager.
        AdsSettings.manager = this

        // Held through a WeakReference, so this registry entry alone does not keep the manager
        // alive.
        SdkServices.managers.put(appId, WeakReference(this))
        // Action 1 does the real initialization off the caller's thread. The constructor returns
        // before any config is loaded.
        ThreadUtils.runAsync(ManagerTask(1, info))
    }

    override var lastPageAdContent: LastPageAd?
        get() = lastPageAd
        set(value) {
            var content = value
            // Content without a destination URL is logged and stored as null, so an invalid value
            // also clears any previously set content.
            if (content != null && content.destinationUrl().isEmpty()) {
                Log.e("CAS.AI", "Last Page Ad should always have a non-empty destination URL. " +
                        "Please fill ad fields and try again to apply the content.")
                content = null
            }
            lastPageAd = content
        }

    override fun showInterstitial(activity: Activity, callback: AdCallback?) {
        showContent(0, activity, callback)
    }

    /**
     * The wrapper is created before the interval check, so an early rejection still reaches the
     * caller's callback through dispatchError with code 2001.
     */
    fun showContent(flags: Int, activity: Activity, callback: AdCallback?) {
        val wrapper = FullScreenContentWrapper(interstitialManager, callback)
        wrapper.flags = flags

        // The same interval test as isReady. Example: interval 10 and last shown 4 s ago means
        // 10,000 >= 4,000 elapsed, so the call is rejected.
        val interval = AdsSettings.instance.interstitialInterval.coerceAtLeast(0)
        if (interval >= 1 &&
            FullScreenContentWrapper.lastShownTime.get() + interval * 1000L >= System.currentTimeMillis()) {
            // Interstitial interval has not passed yet
            wrapper.dispatchError(2001, null)
            return
        }
        // Action 4 calls wrapper.show with the activity passed as the extra argument.
        ThreadUtils.runAsync(ManagerTask(4, wrapper, activity))
    }

    /**
     * Takes either a new config or an error text. A null config with any error other than
     * "Connection failed" still goes on to apply the current remoteConfig.
     */
    fun applyRemoteConfig(config: RemoteConfig?, error: String?) {
        // A null error never short-circuits, so a success is always processed even if the previous
        // call also succeeded.
        if (error != null && error == lastError) return

        lastError = error
        if (config != null) {
            if (SdkServices.debugMode) {
                Log.d("CAS.AI", "Initialization:: apply new remote configuration")
            }
            // In test mode the test config built by action 1 is kept and the incoming values are
            // merged into it. Otherwise the reference is replaced.
            if (SdkServices.testMode) {
                remoteConfig.copyFrom(config)
            } else remoteConfig = config
        } else if (error == "Connection failed") {
            if (initListeners.head != null) {
                ThreadUtils.postDelayed(0, ManagerTask(15))
            }
            return
        }

        val remote = remoteConfig
        // A zero or negative limit leaves the current SdkServices.requestLimit unchanged.
        remote.requestLimit.takeIf { it > 0 }?.let {
            SdkServices.requestLimit = it
        }

        val clientInfo = SdkServices.clientInfo
        remote.ip?.let {
            // A colon marks an IPv6 address, which is stored separately from IPv4.
            if (it.contains(':')) clientInfo.ipv6 = it else clientInfo.ip = it
        }
        val remoteCountryCode = remote.countryIso3
        // A three-letter code is preferred. Otherwise a two-letter code is converted through
        // Locale, for example "US" to "USA". If the conversion throws, the error is logged and
        // country becomes null.
        if (remoteCountryCode != null) {
            clientInfo.country = remoteCountryCode
        } else remote.countryCode?.let {
            if (it.isNotEmpty()) {
                clientInfo.country = try {
                    Locale("en", it).isO3Country
                } catch (e: Throwable) {
                    logInternalError(e, "Convert Country ISO code 2 to 3: ", e)
                    null
                }
            }
        }
        remote.userAgent?.let {
            clientInfo.userAgent = it
        }
        // If the remote config supplied no address of either kind, a global IP lookup is started
        // on the background executor.
        if (clientInfo.ip == null && clientInfo.ipv6 == null) {
            try {
                ThreadUtils.backgroundExecutor.execute { clientInfo.requestGlobalIp() }
            } catch (e: Throwable) {
                logInternalError(e, "Call public API to find global IP: ", e)
            }
        }

        val settings = AdsSettings.instance
        (SdkServices.contextService as AppProvider).application?.let {
            try {
                val preferences = preferences(it)
                val editor = preferences.edit()

                val refresh = remote.bannerRefreshSec
                // A remote value of 0 or more overrides the local setting. Otherwise the local
                // value is persisted, with a negative local value written as 30.
                if (refresh > -1) {
                    settings.bannerRefreshInterval = refresh
                    if (SdkServices.debugMode) {
                        Log.d("CAS.AI", "AdsSettings [Remote Settings] " +
                                "Banner Ads refresh interval changed to ${remote.bannerRefreshSec} sec")
                    }
                } else settings.bannerRefreshInterval.let {
                    val bannerRefresh = if (it < 0) 30 else it
                    if (bannerRefresh > -1) {
                        editor.putInt("pref_banner_refresh", bannerRefresh)
                    } else settings.bannerRefreshInterval = preferences.getInt("pref_banner_refresh", -1)
                }

                val interInterval = remote.interstitialSec
                // A remote interval overrides the local one. Otherwise a set local value is saved
                // under pref_inter_interval, and an unset value of -1 is restored from
                // preferences.
                if (interInterval > -1) {
                    settings.interstitialInterval = interInterval
                    if (SdkServices.debugMode) {
                        Log.d("CAS.AI", "AdsSettings [Remote Settings] " +
                                "Interstitial Ads interval changed to ${remote.interstitialSec} sec")
                    }
                } else settings.interstitialInterval.let {
                    if (it > -1) {
                        editor.putInt("pref_inter_interval", it)
                    } else settings.interstitialInterval = preferences.getInt("pref_inter_interval", -1)
                }

                val loadMode = settings.mediationTimeout
                // Persist-or-restore pattern: an explicit timeout is saved, and -1 means the
                // stored value (or -1) is loaded.
                if (loadMode > -1) {
                    editor.putInt("pref_load_mode", loadMode)
                } else settings.mediationTimeout = preferences.getInt("pref_load_mode", -1)

                // Nullable flag. An explicit value is saved, and null is replaced only when the
                // key exists, so a missing key leaves the setting null.
                var allowInterToRewarded = settings.allowInterstitialForRewarded
                if (allowInterToRewarded != null) {
                    editor.putBoolean("pref_allow_inter_for_rew", allowInterToRewarded)
                } else if (preferences.contains("pref_allow_inter_for_rew")) {
                    allowInterToRewarded = preferences.getBoolean("pref_allow_inter_for_rew", false)
                }
                allowInterToRewarded?.let {
                    settings.allowInterstitialForRewarded = it
                }

                editor.apply()
            } catch (e: Throwable) {
                logInternalError(e, "Edit CAS Prefs failed: ", e)
            }
        }
        val timingSettings = SdkServices.timingSettings
        var currentMode = timingSettings.loadMode
        // Only when the current load mode equals 4 is the remote timingMode adopted. In test mode
        // the stored mode additionally gets bit 8.
        if (currentMode == 4) {
            currentMode = remote.timingMode
            timingSettings.loadMode = currentMode
            if (SdkServices.testMode) {
                timingSettings.loadMode = currentMode or 8
            }
        }
        // Remote value is a percent, stored as the remaining fraction
        remote.percentThreshold
            .takeIf { it in 0..100 }
            ?.let { timingSettings.percentThreshold = 1f - it / 100f }

        val privacyState = SdkServices.privacySettings
        remote.policy?.let {
            if (SdkServices.debugMode) Log.d("CAS.AI", "Server apply privacy policy: $it")
            privacyState.policy = it
        }

        val privacyFlags = remote.privacyFlags
        // Remote flags only fill unset (0) states. Bit 1 marks consent as supplied and bit 2
        // chooses 1 over 2; bits 4 and 8 do the same for CCPA. Example: flags 0b0011 gives
        // consentState 1, and 0b1100 gives ccpaState 1.
        if (privacyState.consentState == 0 && privacyFlags and 1 == 1) {
            privacyState.consentState = if (privacyFlags and 2 == 2) 1 else 2
        }
        if (privacyState.ccpaState == 0 && privacyFlags and 4 == 4) {
            privacyState.ccpaState = if (privacyFlags and 8 == 8) 1 else 2
        }

        val consentManager = SdkServices.consentManager
        val consentFlowMode = remoteConfig.consentFlowMode
        consentManager.flags = consentFlowMode
        // A pending consent request is cleared before use, so it is handled only once. Mode 0
        // finishes the flow with 5 under CCPA or 4 otherwise; any other mode shows the flow on the
        // UI thread.
        consentManager.request?.let { request ->
            consentManager.request = null
            if (consentFlowMode == 0) {
                consentManager.finishFlow(if (privacyState.isCcpa) 5 else 4)
            } else {
                if (SdkServices.debugMode) {
                    Log.d("CAS.AI", "The Consent Flow is presented automatically")
                }
                consentManager.presented = true
                ThreadUtils.runOnUi { consentManager.showFlow(request) }
            }
        }

        // Reached for every non-short-circuited call except the connection failure branch.
        completeInit()
    }

    fun createInitResult(): InitResult {
        val privacyState = SdkServices.privacySettings
        val ccpaApplies = privacyState.policy == "ccpa" || privacyState.isCcpa
        // The result carries lastError, so listeners see the most recent failure text, or null
        // after a success.
        return InitResult(lastError, this)
    }

    private fun completeInit() {
        // If SdkServices defers action 19, completeInit returns now and runs again later through
        // ManagerTask.
        if (SdkServices.deferIfNotReady(ManagerTask(19))) return
        if (SdkServices.testMode) {
            // enabledTypes is printed in binary, so each set bit is an enabled placement.
            Log.e("CAS.AI", "Initialization complete in TEST AD MODE by CAS" +
                    " version: 3.3.2 for enabled placements:" +
                    " ${enabledTypes.toString(2)}" +
                    "\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" +
                    "\nMake sure you replace these test ad mode to FALSE before publishing your app." +
                    "\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
        } else {
            Log.d("CAS.AI", "Initialization complete" +
                    " with id: $appId" +
                    " by CAS version: 3.3.2 for enabled placements:" +
                    " ${enabledTypes.toString(2)}" +
                    " in ${remoteConfig.countryCode}")
        }

        val remote = remoteConfig
        // Action 1 treats a config marked applied as usable without a new ConfigRequest.
        remote.applied = true
        val adapterRegistry = SdkServices.adapterRegistry
        // The floor arrays are indexed by unit position: first for banners, second for
        // interstitial, third for rewarded. Example: floorsSecond [2.0, 1.5] with unit 1 and an
        // adapter eCPM of 1.0 raises adTypeECPM[1] to 1.5. Units with no matching adapter are
        // skipped, and indexes past an array's end leave that value untouched.
        for ((i, unit) in remote.units.withIndex()) {
            val adapter = adapterRegistry.findAdapter(unit.networkName())
            if (adapter != null) {
                for (type in 0..2) {
                    val floors = when (type) {
                        0 -> remote.floorsFirst
                        1 -> remote.floorsSecond
                        else -> remote.floorsThird
                    }
                    if (i < floors.size) {
                        adapter.adTypeECPM[type] = Math.max(floors[i], adapter.adTypeECPM[type])
                    }
                }
                AdapterRegistry.bindUnit(unit, remote, adapter)
            }
        }

        // Adapters that request early init are initialized only after every unit has been bound.
        for ((_, adapter) in adapterRegistry.adapters) {
            if (adapter != null && adapter.isEarlyInit()) {
                adapter.initialize()
            }
        }
        initialized = true

        // The fields are reassigned to the managers returned by withRemoteData, which later calls
        // such as isReady and actions 2 and 3 read.
        interstitialManager = interstitialManager.withRemoteData(remote, remote.floorsSecond)
        rewardedManager = rewardedManager.withRemoteData(remote, remote.floorsThird)

        // Each banner queue is copied with floorsFirst, and the sizes are OR-ed into one flag
        // value that is saved only when at least one size exists.
        val newBannerAdsMap = HashMap<AdSize, BannerQueueUnit>(bannerAdsBySize.size)
        var sizesFlags = 0
        for ((size, unit) in bannerAdsBySize) {
            sizesFlags = sizesFlags or size.sizeFlag
            newBannerAdsMap[size] = unit.copyWithFloors(remote, remote.floorsFirst)
        }
        bannerAdsBySize = newBannerAdsMap
        if (sizesFlags != 0) {
            SdkServices.getPrefs().saveBannerSizes(sizesFlags)
        }
        // Runtime copies held by units are released once binding is finished.
        remote.units.forEach { it.copyForRuntime = null }

        // Listeners are notified by posting action 15, and only when at least one is registered.
        if (initListeners.head != null) {
            ThreadUtils.postDelayed(0, ManagerTask(15))
        }
    }

    /**
     * One task type covers every deferred action. The action code selects the branch, and data and
     * extra are untyped payloads cast per branch. Action 15 is handled only in call; all others
     * are handled in run.
     */
    inner class ManagerTask(
        val action: Int, val data: Any? = null, val extra: Any? = null
    ) : Runnable, Callable<Any> {

        /**
         * Walks the listener linked list, reading next before each callback so traversal continues
         * even if the node is unlinked. Each listener's exception is logged without stopping the
         * others. The list is dropped unless the error was "Connection failed", so those listeners
         * stay registered for a later result.
         */
        override fun call(): Any {
            // Dispatch the init result to listeners
            if (action == 15) {
                val manager = this@ManagerImpl
                val result = manager.createInitResult()
                var node = manager.initListeners.head
                while (node != null) {
                    val next = node.next
                    try {
                        node.value.onInitResult(result)
                    } catch (e: Throwable) {
                        Log.e("CAS", "From event", e)
                    }
                    node = next
                }
                if (result.errorMessage != "Connection failed") {
                    manager.initListeners.head = null
                }
            }
            return Unit
        }

        override fun run() {
            val manager = this@ManagerImpl
            when (action) {
                // Initialize
                1 -> {
                    val info = data as MediationInfo
                    val id = info.id
                    // An empty id leaves the existing appNetworkName unchanged.
                    if (id.isNotEmpty()) {
                        SdkServices.appNetworkName = id
                    }
                    if (info.extras.isNotEmpty()) {
                        for (entry in info.extras.entries) {
                            SdkServices.extras[entry.key] = entry.value
                        }
                    }

                    // A pending consent request takes the activity and url from the init info's
                    // consent flow when they are present.
                    SdkServices.consentManager.request?.let { request ->
                        info.consentFlow?.let { flow ->
                            flow.activity?.let { request.activity = it }
                            flow.url?.let { request.url = it }
                        }
                    }

                    info.settings?.let { SdkServices.applyMediationConfig(it) }

                    val application = (SdkServices.contextService as AppProvider).requireApplication()
                    // A NetworkStateManager is created only when the current one has no context,
                    // and a failure is just logged.
                    if (SdkServices.networkStateManager.getContext() == null) {
                        try {
                            SdkServices.networkStateManager = NetworkStateManager(application, ThreadUtils)
                        } catch (e: Throwable) {
                            logInternalError(e, "NetworkStateManager: ", e)
                        }
                    }
                    // Runs once per process, so the first manager to initialize decides test mode
                    // and loads client info. Later managers skip this block.
                    if (!SdkServices.initStarted) {
                        SdkServices.initStarted = true
                        SdkServices.testMode = info.enabled
                        val clientInfo = SdkServices.clientInfo
                        clientInfo.load(info, application)

                        if (!SdkServices.testMode) {
                            val deviceId = clientInfo.testDeviceId
                            if (deviceId != null && AdsSettings.instance.testDeviceIDs.contains(deviceId)) {
                                Log.w("CAS.AI", "Test ads mode is activated because your device is listed for testing.")
                                SdkServices.testMode = true
                                SdkServices.testModeByDevice = true
                            }
                            if (!SdkServices.testMode) {
                                Log.i("CAS.AI", "To get test ads on this device, set \nCAS.settings.testDeviceIDs = setOf(\"${clientInfo.testDeviceId}\")")
                            }
                        }

                        try {
                            val preferences = preferences(application)
                            val editor = preferences.edit()
                            val packageVersionCode = clientInfo.versionCode

                            // Int conversion keeps the low 32 bits, and on API 28 and later the
                            // high 32 bits are added. Example: (2 shl 32) + 15 gives 17, or 15 on
                            // older APIs.
                            var versionCode = packageVersionCode.toInt()
                            if (Build.VERSION.SDK_INT >= 28) {
                                versionCode += (packageVersionCode shr 32).toInt()
                            }
                            val oldVersion = SdkServices.getPrefs().getInt("prefs_version", -1)

                            // A stored version that differs from the current one clears the cached
                            // sizes, formats and setting overrides. A missing version (-1) just
                            // records the current one.
                            if (oldVersion > 0) {
                                if (oldVersion != versionCode) {
                                    editor.remove("using_banner_size")
                                    editor.remove("using_ad_formats")
                                    editor.remove("pref_load_mode")
                                    editor.remove("pref_inter_interval")
                                    editor.remove("pref_banner_refresh")
                                    editor.remove("pref_allow_inter_for_rew")
                                    editor.putInt("prefs_version", versionCode)
                                }
                            } else editor.putInt("prefs_version", versionCode)

                            // Impression counters are restored, with the in-memory values as
                            // defaults.
                            SdkServices.impressionDepth = preferences.getInt("prefs_impression_depth", SdkServices.impressionDepth)
                            SdkServices.impressionRevenue = preferences.getLong("prefs_impression_revenue", SdkServices.impressionRevenue)
                            SdkServices.privacySettings.load(preferences, editor)

                            editor.apply()
                        } catch (e: Throwable) {
                            logInternalError(e, "Edit CAS Prefs failed: ", e)
                        }
                    }

                    val context = (SdkServices.contextService as AppProvider).requireApplication().applicationContext
                    val cacheKey = manager.cacheKey
                    // Lookup order is the cache, then the fallback store, then an empty
                    // RemoteConfig, so config is never null.
                    val config = RemoteConfig.ConfigStore
                        .load(context, cacheKey)
                        ?: RemoteConfig.ConfigStore.loadFallback(context, cacheKey)
                        ?: RemoteConfig()

                    val appId = manager.appId
                    // In test mode the config comes from a debug JSON string or an empty default.
                    // Floors decrease by unit position, for example 3 units give [0.003, 0.002,
                    // 0.001], and the cached config is then merged in.
                    if (SdkServices.testMode) {
                        if (SdkServices.debugMode) Log.d("CAS.AI", "Initialization [DEMO] Ad configuration applied for Test only")
                        val testData = SdkServices.getDebugString("testMediationData")
                        val testConfig = (if (testData != null) {
                            Gson().fromJson(testData, RemoteConfig::class.java)
                        } else null) ?: RemoteConfig()
                        if (testConfig.admobAppId == null) {
                            testConfig.admobAppId = "ca-app-pub-3940256099942544~3347511713"
                        }
                        val priority = FloatArray(testConfig.units.size) { (testConfig.units.size - it) / 1000f }
                        testConfig.floorsFirst = priority
                        testConfig.floorsSecond = priority
                        testConfig.floorsThird = priority
                        testConfig.copyFrom(config) // merge test config with cached config

                        manager.remoteConfig = testConfig
                        if (manager.lastPageAd == null) {
                            // Assigned through the setter, so the destination URL validation
                            // applies to this placeholder as well.
                            manager.lastPageAdContent = LastPageAd()
                        }
                        // For an app id without a dot, the test config is applied at once with no
                        // network request.
                        if (!appId.contains('.')) {
                            manager.applyRemoteConfig(null, null)
                            return
                        }
                    } else {
                        manager.remoteConfig = config
                    }
                    // An applied cached config is used directly. Otherwise a ConfigRequest is
                    // built with the enabled type mask, and an exception while preparing or
                    // running it is reported as "Verification failed".
                    if (config.applied) {
                        if (SdkServices.debugMode) Log.d("CAS.AI", "Initialization:: remote configuration applied from cache")
                        manager.applyRemoteConfig(config, null)
                    } else {
                        try {
                            val request = ConfigRequest(context, manager)
                            request.prepare(context, appId, manager.enabledTypes)
                            request.run()
                        } catch (e: Throwable) {
                            Log.e("CAS.AI", "Initialization. Invalid request body: " + e.javaClass.name, e)
                            manager.applyRemoteConfig(config, "Verification failed")
                        }
                    }
                }
                // Complete initialization
                19 -> manager.completeInit()
                // Show full screen content
                4 -> (data as FullScreenContentWrapper).show(extra as Activity)
                // Load interstitial
                2 -> {
                    val requestManager = manager.interstitialManager
                    // A request state of 4 is kept and any other state is reset to 0 before the
                    // request restarts.
                    if (requestManager.requestState != 4) {
                        requestManager.requestState = 0
                    }
                    requestManager.startRequest()
                }
                // Load rewarded
                3 -> {
                    val requestManager = manager.rewardedManager
                    if (requestManager.requestState != 4) {
                        requestManager.requestState = 0
                    }
                    requestManager.startRequest()
                }
                // Create banner
                11 -> {
                    val banner = data as BannerView
                    val params = extra as? ContentParams
                    // Banners of the same size share one queue unit. A new unit gets remote floors
                    // only after init; otherwise completeInit later rebuilds it with floors.
                    var queueUnit = manager.bannerAdsBySize[banner.getSize()]
                    if (queueUnit != null) {
                        queueUnit.enqueue(banner, params)
                    } else {
                        val priority = if (manager.initialized) {
                            manager.remoteConfig.floorsFirst
                        } else FloatArray(0)
                        queueUnit = BannerQueueUnit(AdType.Banner, manager.remoteConfig, priority, banner.getSize())
                        queueUnit.manager = manager
                        // The size is saved here only after init, because before that completeInit
                        // saves all sizes together.
                        if (manager.initialized) {
                            SdkServices.getPrefs().saveBannerSizes(banner.getSize().sizeFlag)
                        }
                        manager.bannerAdsBySize[banner.getSize()] = queueUnit
                        queueUnit.enqueue(banner, params)
                    }
                }
                // Enable or disable ad type
                7 -> {
                    val type = data as AdType
                    val value = extra as Boolean
                    val flag = type.flag
                    // Enabling ORs in the flag, persists the mask and reloads the matching
                    // managers: 1 for banners, 2 for interstitial, 4 for rewarded. Disabling only
                    // clears the bit, for example 0b011 without flag 2 becomes 0b001, and neither
                    // persists the mask nor reloads.
                    if (value) {
                        manager.enabledTypes = manager.enabledTypes or flag
                        SdkServices.getPrefs().saveEnabledTypes(manager.enabledTypes)
                        when (flag) {
                            1 -> {
                                manager.bannerAdsBySize.forEach {
                                    it.value.reloadIfAllowed()
                                }
                            }
                            2 -> manager.interstitialManager.reloadIfAllowed()
                            4 -> manager.rewardedManager.reloadIfAllowed()
                        }
                    } else manager.enabledTypes = manager.enabledTypes and flag.inv()
                }
                // Show tester activity
                16 -> {
                    SdkServices.managerRefHolder = ManagerRefHolder(manager, data as AdCallback)
                }
                // Hide tester activity if held by this manager
                17 -> {
                    val holder = SdkServices.managerRefHolder
                    // The holder is cleared when there is none, when it has no manager, or when
                    // this manager owns it. A holder owned by another manager is left in place.
                    if (holder == null || holder.manager == null || holder.manager == manager) {
                        SdkServices.managerRefHolder = null
                    }
                }
                // Skip next 'Return to App' ad
                18 -> {
                    // The skip flag is set only when a holder exists, and otherwise the request is
                    // ignored.
                    SdkServices.managerRefHolder?.let {
                        it.skipNextAd = true
                        if (SdkServices.debugMode) Log.d("CAS.AI", "The next 'Return to App' ad will be skipped")
                    }
                }
            }
        }
    }
}
