/*
 * Builds and runs mediation for one ad type. The constructor ranks remote-config units by floor
 * and sends each one either to bidding or to a waterfall. startRequest then runs a bidding request
 * alongside the waterfall, selectWinner compares the best bid with the top waterfall ad once both
 * are done, and pollAd hands out whichever is ahead. requestState records what listeners were last
 * told, and retryTimer with retryCount drive delayed reloads after a no-fill. manager must be set
 * before startRequest does anything, and withRemoteData replaces this instance with a new one and
 * cancels it.
 */
package com.velvovik.internal.mediation

import android.app.Activity
import android.content.Context
import android.util.Log
import ads.AdSize
import ads.AdType
import app.util.WeakReferenceDelegate
import com.velvovik.internal.AdsUtils
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.bidding.BiddingManager
import com.velvovik.internal.bidding.BiddingRequest
import com.velvovik.internal.bidding.CrossMediationUnit
import com.velvovik.internal.bidding.FillResult
import com.velvovik.internal.impl.ManagerImpl
import com.velvovik.internal.services.AppProvider
import com.velvovik.internal.services.SdkServices
import com.velvovik.mediation.AdInstance
import com.velvovik.mediation.MediationInternalEvents
import com.velvovik.mediation.MediationUnit
import com.velvovik.mediation.bidding.BiddingAd
import com.velvovik.sdk.base.CancelableJob
import com.velvovik.sdk.base.ThreadUtils
import java.lang.ref.WeakReference
import java.util.Locale
import com.velvovik.internal.impl.AdsSettings

/**
 * Acts as the MediationHost for both its BiddingManager and its WaterfallManager; the unit lists
 * are fixed at construction, so new config means a new instance through withRemoteData.
 */
internal open class MediationRequestManager(
    type: AdType,
    remoteData: RemoteConfig,
    floors: FloatArray,
    adSize: AdSize?
) : MediationHost {

    override val adType: AdType = type
    /**
     * Comes from getFloorSource, which is null here, not from the constructor's adSize; only init
     * uses that argument.
     */
    override val adSize: AdSize? get() = getFloorSource()
    override val context: Context? get() = weakContext
    var weakContext: Context? by WeakReferenceDelegate(null)
    var eventsHandler: MediationInternalEvents.Handler? by WeakReferenceDelegate(null)

    var manager: ManagerImpl? = null
    val biddingManager: BiddingManager
    val waterfallManager: WaterfallManager
    /**
     * Highest bid price applied during the current request; applyFloor only ever raises it, and
     * startRequest and selectWinner reset it to 0.
     */
    var requestFloor = 0.0
    var retryTimer: CancelableJob? = null
    /**
     * Grows by one on each scheduleRetry and is reset by notifyAdLoaded; the retry delay is
     * multiplied by it.
     */
    var retryCount = 0
    /**
     * 0 at first, 1 once listeners heard onAdLoaded, 2 once they heard onAdFailed, 4 when
     * startRequest found the manager not yet initialized; states 1 and 3 both stop a repeated
     * onAdLoaded.
     */
    var requestState = 0

    init {
        // Used only as a log prefix; the size is appended when one is given.
        val unitId = if (adSize == null) adType.name else adType.name + adSize

        val filteredUnits: MutableList<Pair<MediationInfo, Float>> = mutableListOf()
        var psvFound = false
        var maxPriority = 0
        if (remoteData.enabled) {
            val configUnits = remoteData.units

            var index = 0
            // Units and floors are paired by position and the loop stops at whichever list is
            // shorter; a floor of 0 or more is kept, so floors [1.5, -1, 0.2] over three units
            // keep the first and third.
            for (floorCpm in floors) {
                val unit = configUnits.getOrNull(index++) ?: break
                if (floorCpm > -0.1f) filteredUnits.add(Pair(unit, floorCpm))
            }
        }

        if (filteredUnits.size > 1) {
            // Sorts by floor, highest first, so [0.2, 1.5] becomes [1.5, 0.2]; this order is the
            // waterfall order built below.
            filteredUnits.sortWith(ValueComparator(0) { o1, o2 -> ((o2 as Pair<*, *>).second as Float).compareTo((o1 as Pair<*, *>).second as Float) })
        }

        val biddingUnits: MutableList<BiddingAd> = mutableListOf()
        val sdkBiddingUnits = adType.bidKind()
        // This variant is tried only when the bid kind is 1, as a second bidding entry without a
        // size.
        val sdkBiddingTypeReward = sdkBiddingUnits or 8

        // A list iterator lets an entry be replaced in place by a floor of -1, which marks it as
        // taken by bidding; the waterfall pass skips any negative floor.
        val iterator = filteredUnits.listIterator()
        while (iterator.hasNext()) {
            val unit = iterator.next().first
            val adapter = SdkServices.adapterRegistry.findAdapter(unit.networkName()) ?: continue
            // Adapters in state 5 are skipped here and again in the waterfall pass.
            if (adapter.state == 5) continue
            try {
                // A non-empty "mediation" option other than "cas" makes a CrossMediationUnit; only
                // when its target network differs from the unit's own does the unit leave the
                // waterfall this way, otherwise normal bidding setup follows.
                val mediation = unit.options().optString("mediation")
                if (mediation.isNotEmpty()) {
                    val mediationNetwork = mediation.lowercase(Locale.ROOT)
                    if (mediationNetwork != "cas") {
                        val bidUnit = CrossMediationUnit(sdkBiddingUnits, unit, mediationNetwork)
                        val forwardNetwork = bidUnit.targetNetwork

                        if (forwardNetwork != unit.networkName()) {
                            // Network wants to connect own mediation
                            try {
                                adapter.log("Migrate to ${bidUnit.placementId} mediation")
                                // The migrate and connect steps each catch their own error, so one
                                // failing does not stop the other or stop the unit being marked as
                                // bidding.
                                adapter.migrateToMediation(forwardNetwork, sdkBiddingUnits, unit)
                            } catch (e: Throwable) {
                                Log.e("CAS.AI", "Migrate to mediation: ${e.javaClass.name}", e)
                            }
                            try {
                                val mediation = SdkServices.adapterRegistry.findAdapter(forwardNetwork)
                                mediation?.connectToOwnMediation(bidUnit)
                            } catch (e: Throwable) {
                                Log.e("CAS.AI", "Connect to mediation: ${e.javaClass.name}", e)
                            }

                            biddingUnits.add(bidUnit)
                            iterator.set(Pair(unit, -1f))
                            continue
                        }
                    }
                }

                // The unit is prepared before initBidding is asked for a bid entry.
                SdkServices.adapterRegistry.prepare(unit)

                val unitBid: BiddingAd? = adapter.initBidding(sdkBiddingUnits, unit, adSize)
                if (unitBid != null) {
                    biddingUnits.add(unitBid)
                    // Remove network from waterfall only if bidding ad initialize started
                    iterator.set(Pair(unit, -1f))
                }
                // With bid kind 1 one unit can yield two bidding entries; either success alone
                // takes it out of the waterfall.
                if (sdkBiddingUnits == 1) {
                    val unitReward: BiddingAd? = adapter.initBidding(sdkBiddingTypeReward, unit, null)
                    if (unitReward != null) {
                        biddingUnits.add(unitReward)
                        // Remove network from waterfall only if bidding ad initialize started
                        iterator.set(Pair(unit, -1f))
                    }
                }
            } catch (e: Throwable) {
                // A throw for one unit only logs it; the unit keeps whatever floor it had, so it
                // can still join the waterfall if it wasn't marked.
                Log.e("CAS.AI", "$unitId [${unit.networkName()}] $e")
            }
        }

        val waterfallData: MutableList<MediationUnit> = mutableListOf()

        for (item in filteredUnits) {
            if (item.second < 0f) continue // Bidding network

            val unit = item.first
            val adapter = SdkServices.adapterRegistry.findAdapter(unit.networkName()) ?: continue
            if (adapter.state == 5) continue

            // Any bidding entry with the same network name counts, including cross-mediation ones.
            if (!adapter.isWaterfallAllowedWithBidding
                && biddingUnits.any { it.network == unit.networkName() }
            ) continue // Waterfall not allowed if Bidding started

            // Adapters still in state 1 are validated before joining the waterfall.
            if (adapter.state == 1) {
                adapter.validateBeforeInit()
            }

            if (unit.priority() > maxPriority) {
                maxPriority = unit.priority()
            }

            waterfallData.add(FloorEntry(unit, item.second.toDouble()))
            if (!psvFound && unit.networkName() == "PSVTarget") {
                psvFound = true
            }
        }

        if (psvFound && remoteData.endlessLimit != 0) {
            // Added after sorting, so this entry with floor 0 always sits at the end, and it
            // counts toward the size check below.
            waterfallData.add(FloorEntry(MediationInfo("PSVTarget", "Endless", 0xc), 0.0))
        }
        // Priority is dropped for Rewarded and for waterfalls of fewer than six entries; with
        // eight entries of top priority 3 a non-rewarded waterfall keeps 3.
        if (adType == AdType.Rewarded || waterfallData.size < 6) {
            maxPriority = 0
        }

        // Keeps only the entries that are not CrossMediationUnit, so cross units reach neither
        // manager and count only in the debug log.
        val crossMediationUnits: Array<BiddingAd> = biddingUnits
            .filter { it !is CrossMediationUnit }
            .toTypedArray()

        biddingManager = BiddingManager(adType, crossMediationUnits, this)
        waterfallManager = WaterfallManager(adType, waterfallData.toTypedArray(), maxPriority, this)

        // Each unit gets a link back to its owning manager; removeUnit clears it again.
        for (item in biddingManager.units) {
            item.manager = biddingManager
        }
        for (item in waterfallManager.units) {
            item.manager = waterfallManager
        }

        if (SdkServices.debugMode) {
            val debugMessage = if (crossMediationUnits.isEmpty() && waterfallData.isEmpty())
                "Prepare plug"
            else "Init Bidding[${crossMediationUnits.size}] and Waterfall[${waterfallData.size}] networks"

            Log.println(Log.DEBUG, "CAS.AI", "$unitId: $debugMessage")
        }
    }

    /**
     * The new instance uses the current getFloorSource and the same ManagerImpl; it starts at once
     * if this one was waiting on initialization (state 4), otherwise only when the timeout mode,
     * with negatives read as 2, isn't 5.
     */
    open fun withRemoteData(remoteData: RemoteConfig, floors: FloatArray): MediationRequestManager {
        val newManager = MediationRequestManager(adType, remoteData, floors, getFloorSource())
        newManager.manager = manager
        if (requestState != 4) {
            if (AdsSettings.instance.mediationTimeout.let {
                        if (it < 0) 2
                        else it
                    } != 5
            ) {
                newManager.startRequest()
            }
        } else {
            // Request was postponed until the manager is initialized
            newManager.startRequest()
        }
        // Runs after the new request starts; this instance's units are disposed and its manager
        // cleared, so it must not be used again.
        cancelRequests()
        return newManager
    }

    fun pollAd(detachFromWaterfall: Boolean): AdInstance? {
        val waterfall = waterfallManager
        val waterfallAd = waterfall.peekAd()
        val bidding = biddingManager
        val bidAd = bidding.peekAd()
        // Bidding takes the ad only when its price is strictly above the waterfall's, with no
        // waterfall ad read as -1.0: bid 2.0 against waterfall 2.0 goes to the waterfall. A bid
        // with no agent also falls through to the waterfall.
        if (bidAd != null && (waterfallAd?.cpm ?: -1.0) < bidAd.cpm) {
            val bidAgent = bidAd.agent
            if (bidAgent != null) {
                // The agent is detached and the bid reset before returning it, so the same agent
                // is not handed out twice.
                bidAd.agent?.let { bidAd.detachAd(it, bidding) }
                bidAd.resetBid()
                bidAd.agent = null
                return bidAgent
            }
        }
        if (waterfallAd != null) {
            // The returned ad's waterfall slot is reset and loaded again at once; if the ad is no
            // longer in the list, the code only warns and still returns it.
            if (detachFromWaterfall) {
                val units = waterfall.units
                val index = units.indexOf(waterfallAd)
                if (index < 0) {
                    waterfall.warn("Try Free detached agent from waterfall", waterfallAd)
                } else {
                    waterfall.resetUnit(
                        index,
                        SdkServices.adapterRegistry.findAdapter(waterfallAd.networkInfo.networkName())
                    )
                    loadUnit("Reload", units[index])
                }
            }
            return waterfallAd
        }
        return null
    }

    /**
     * Subclasses override this to supply the size used by adSize and by withRemoteData.
     */
    open fun getFloorSource(): AdSize? = null
    open fun getTypeName(): String = adType.name

    fun canShow(): Boolean {
        val manager = manager ?: return false
        if (!manager.initialized || !manager.isTypeEnabled(adType)) return false
        // Checks run in order: no manager, uninitialized or type disabled fail first, then state 3
        // under timeout mode 5, then any ready ad succeeds. A rewarded type can fall back to
        // interstitials when debugEnabled is not false, so null also allows it.
        if (requestState == 3 && AdsSettings.instance.mediationTimeout.let {
                            if (it < 0) 2
                            else it
                        } == 5
            ) return false
        if (manager.lastPageAd != null
            || waterfallManager.peekAd() != null
            || biddingManager.peekAd() != null
        ) return true
        return adType == AdType.Rewarded
                && AdsSettings.instance.debugEnabled != false
                && manager.interstitialManager.canShow()
    }

    open fun notifyAdLoaded() {
        retryTimer?.cancel()
        retryTimer = null
        retryCount = 0
        // Listeners hear onAdLoaded only on a change into state 1. Each listener's exception is
        // caught on its own so the rest still run.
        if (requestState != 1 && requestState != 3) {
            requestState = 1
            manager?.eventListeners?.forEach { event ->
                try {
                    event.onAdLoaded()
                } catch (e: Throwable) {
                    Log.e("CAS", "From event", e)
                }
            }
        }
    }

    fun applyFloor(cpmFloor: Double) {
        // Only raises the floor: applying 1.2 then 0.8 leaves 1.2.
        if (requestFloor < cpmFloor) {
            requestFloor = cpmFloor
            val tag = getTypeName()

            if (SdkServices.debugMode) {
                val revenueText = SdkServices.formatForPrice.format(cpmFloor)
                Log.println(Log.DEBUG, "CAS.AI", "$tag: Apply request floor $revenueText")
            }
        }
    }

    fun notifyEventsHandler(unit: MediationUnit, errorCode: Int) {
        eventsHandler?.handle()
    }

    open fun scheduleRetry(errorCode: Int) {
        val manager = manager ?: return

        // Listeners are told first: a last page ad counts as loaded, and failure is announced only
        // from state 0, so a later no-fill after state 1 or 2 stays silent.
        val pageAd = manager.lastPageAd
        val listeners = manager.eventListeners
        if (pageAd != null) {
            if (requestState != 1 && requestState != 3) {
                requestState = 1
                listeners?.forEach { event ->
                    try {
                        event.onAdLoaded()
                    } catch (e: Throwable) {
                        Log.e("CAS", "From event", e)
                    }
                }
            }
        } else if (requestState == 0) {
            requestState = 2
            listeners.forEach { event ->
                try {
                    event.onAdFailed()
                } catch (e: Throwable) {
                    Log.e("CAS", "From event", e)
                }
            }
        }

        val settings = AdsSettings.instance
        val mediationInService = settings.mediationTimeout.let {
            if (it < 0) 2
            else it
        }
        // No retry is scheduled in timeout mode 5 or when neither manager has units.
        if (mediationInService == 5
            || waterfallManager.units.isEmpty() && biddingManager.units.isEmpty()
        ) return

        retryTimer?.cancel()
        retryCount++

        val delay = AdsUtils.retryBaseInterval(settings) / 10 * retryCount
        val tag = getTypeName()

        if (SdkServices.debugMode) {
            Log.println(Log.DEBUG, "CAS.AI", "$tag: Wait of automatic request after $delay ms")
        }

        // The timer holds this instance only weakly, and reloadIfAllowed checks the timeout mode
        // again when it fires.
        val reference = WeakReference(this)
        retryTimer = ThreadUtils.runDelayed(delay) { reference.get()?.reloadIfAllowed() }
    }

    fun cancelRequests() {
        retryTimer?.cancel()
        retryTimer = null
        // With manager null, a later startRequest or scheduleRetry returns at once.
        manager = null

        val bidding = biddingManager
        bidding.timeoutJob.cancel()
        val request = bidding.request
        if (request != null) {
            // The in-flight BiddingRequest loses its manager reference and is dropped from the
            // bidding manager.
            request.manager = null
            bidding.request = null
        }
        for (unit in bidding.units) {
            unit.agent?.let { removeUnit(it) }
            unit.agent = null
            unit.resetBid()
        }

        val waterfall = waterfallManager
        waterfall.timeoutJob.cancel()
        for (unit in waterfall.units) {
            if (unit is AdInstance) removeUnit(unit)
        }
        // Moving the index past the end makes selectWinner's waterfall wait check pass.
        waterfall.index = waterfall.units.size
    }

    fun startRequest() {
        retryTimer?.cancel()
        retryTimer = null
        val manager = manager ?: return
        if (!manager.initialized) {
            // Leaves state 4 so that withRemoteData starts the replacement once the manager is
            // initialized.
            requestState = 4
            return
        }
        if (!manager.isTypeEnabled(adType)) {
            val tag = getTypeName()
            Log.println(Log.WARN, "CAS.AI", "$tag: Request was rejected due to a disabled manager.")
            // A disabled type reports onAdFailed once, then stays in state 2.
            if (requestState != 2) {
                requestState = 2
                manager.eventListeners.forEach { event ->
                    try {
                        event.onAdFailed()
                    } catch (e: Throwable) {
                        Log.e("CAS", "From event", e)
                    }
                }
            }
            return
        }
        requestFloor = 0.0
        // While a bidding request or its timeout is still running, no new one is sent; the best
        // bid so far only becomes the floor for the waterfall.
        if (biddingManager.request != null || biddingManager.timeoutJob.isActive()) {
            val quickBidAd = biddingManager.bestBid()
            if (quickBidAd != null) {
                applyFloor(quickBidAd.cpm)
            }
        } else {
            // With no bidding units only the waterfall runs.
            if (biddingManager.units.isEmpty()) {
                val tag = biddingManager.logTag
                if (SdkServices.debugMode) {
                    Log.println(Log.VERBOSE, "CAS.AI", "$tag: Skip empty request")
                }
                waterfallManager.startFor(this)
                return
            }

            val tag = biddingManager.logTag
            if (SdkServices.debugMode) {
                Log.println(Log.VERBOSE, "CAS.AI", "$tag: Begin request")
            }
            biddingManager.request = BiddingRequest(
                biddingManager,
                weakContext ?: (SdkServices.contextService as AppProvider).getContext()
            )
            biddingManager.request?.let { ThreadUtils.runAsync(it) }
        }
        // The waterfall always starts alongside bidding; selectWinner waits for both.
        waterfallManager.startFor(this)
    }

    /**
     * Entry point for the retry timer.
     */
    open fun reloadIfAllowed() {
        if (AdsSettings.instance.mediationTimeout.let {
                    if (it < 0) 2
                    else it
                } != 5
        ) {
            startRequest()
        }
    }

    fun selectWinner() {
        // Returns until bidding has no request or running timeout and the waterfall index has
        // reached the end.
        if (biddingManager.request != null || biddingManager.timeoutJob.isActive()) {
            val tag = getTypeName()
            if (SdkServices.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "$tag: Wait of Bidding request")
            }
            return
        }
        if (waterfallManager.index < waterfallManager.units.size) {
            val tag = getTypeName()
            if (SdkServices.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "$tag: Wait of Waterfall request")
            }
            return
        }
        requestFloor = 0.0
        val bestBidAd = biddingManager.bestBid()
        val bestFallbackAd = waterfallManager.peekAd()
        if (bestBidAd != null) {
            val bidPrice = bestBidAd.cpm
            // With no waterfall ad, bidding wins at any price, even 0.
            if (bestFallbackAd == null) {
                val tag = getTypeName()

                if (SdkServices.debugMode) {
                    val revenueText = SdkServices.formatForPrice.format(bidPrice)
                    Log.println(Log.DEBUG, "CAS.AI", "$tag: Bidding wins with price $revenueText")
                }
                biddingManager.win(bestBidAd, null)
                return
            }
            val fallbackPrice = bestFallbackAd.cpm
            // A bid needs a positive price strictly above the waterfall's: 1.5 against 1.0 wins,
            // 1.0 against 1.0 falls to the waterfall.
            if (bidPrice > 0.0 && fallbackPrice < bidPrice) {
                val tag = getTypeName()

                if (SdkServices.debugMode) {
                    val bidText = SdkServices.formatForPrice.format(bidPrice)
                    val fallbackText = SdkServices.formatForPrice.format(fallbackPrice)
                    Log.println(
                        Log.DEBUG,
                        "CAS.AI",
                        "$tag: Bidding wins with price $bidText, Waterfall $fallbackText"
                    )
                }
                return biddingManager.win(bestBidAd, bestFallbackAd)
            }
        }

        if (bestFallbackAd != null) {
            val fallbackPrice = bestFallbackAd.cpm
            val tag = getTypeName()

            if (SdkServices.debugMode) {
                val waterfallCpmText = SdkServices.formatForPrice.format(fallbackPrice)
                val detail = if (bestBidAd != null) {
                    val bidCpmText = SdkServices.formatForPrice.format(bestBidAd.cpm)
                    "Waterfall wins with price $waterfallCpmText, Bidding $bidCpmText"
                } else "Waterfall wins with price $waterfallCpmText"

                Log.println(Log.DEBUG, "CAS.AI", "$tag: $detail")
            }
            // Every bidding unit receives a FillResult with code 103 and the waterfall's price and
            // network before listeners hear onAdLoaded.
            val noBid = FillResult(biddingManager, null, 103, bestFallbackAd.cpm, bestFallbackAd.network)
            noBid.dispatch(biddingManager.units)
            notifyAdLoaded()
            return
        }

        val tag = getTypeName()

        if (SdkServices.debugMode) {
            Log.println(Log.DEBUG, "CAS.AI", "$tag: Bidding and Waterfall No Fill")
        }

        var errorCode = 0

        // The retry gets the highest error code among waterfall ads, or 3 when none is positive.
        for (unit in waterfallManager.units) {
            if (unit is AdInstance && errorCode < unit.errorCode) {
                errorCode = unit.errorCode
            }
        }

        if (errorCode > 0) {
            scheduleRetry(errorCode)
        } else scheduleRetry(3)
    }

    /**
     * Requests a waterfall unit; block says why, for the log.
     */
    override fun loadUnit(block: String, unit: MediationUnit) {
        logInfo("$block [${unit.network}] ${unit.placementId}")
        // Always loads through waterfallManager; pollAd uses this to refill a slot it just
        // emptied.
        waterfallManager.loadUnit(unit)
    }

    /**
     * Shows a full-screen ad on this manager's activity, on the main thread; userAction is false
     * for an ad the SDK shows on its own.
     */
    override fun showUnit(id: String?, unit: MediationUnit, userAction: Boolean) {
        val ad = unit as AdInstance
        // The cast to AdInstance above is outside the try, but a missing Activity is only detected
        // inside the UI block and is reported through showFailed.
        val activity = context as? Activity
        logInfo("Show [${ad.network}] ${id ?: ad.placementId}" + if (userAction) "" else " (auto)")
        ThreadUtils.runOnUi {
            try {
                ad.showAd(activity ?: throw IllegalStateException("No activity to show on"))
            } catch (e: Throwable) {
                ad.showFailed(e.toString())
            }
        }
    }

    /**
     * The unit leaves this manager: it is told nothing more and its ad is released.
     */
    override fun removeUnit(unit: MediationUnit) {
        // Used by cancelRequests for both bidding agents and waterfall ads.
        unit.manager = null
        if (unit is AdInstance) {
            unit.loadListener = null
            unit.safeDisposeAd()
        }
    }

    fun logInfo(message: String) {
        // Logs only in debug mode, unlike logWarning, which always logs.
        if (SdkServices.debugMode) Log.println(Log.DEBUG, "CAS.AI", "${getTypeName()}: $message")
    }

    fun logWarning(message: String) {
        Log.println(Log.WARN, "CAS.AI", "${getTypeName()}: $message")
    }
}
