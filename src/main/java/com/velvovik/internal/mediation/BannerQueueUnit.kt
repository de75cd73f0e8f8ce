/*
 * Keeps a queue of banner views waiting for an ad of this size and hands each loaded ad to the
 * most recently queued valid view. enqueue validates a view, adds it to the queue, may bind a
 * last-page placeholder and starts a request. notifyAdLoaded pops views until a usable one
 * appears, binds the polled ad and starts a new request if more views wait. scheduleRetry sends
 * each waiting view a placeholder or an error and keeps only autoloading ones. copyWithFloors
 * moves the queue into a new instance when the remote data changes.
 */
package com.velvovik.internal.mediation

import logging.logInternalError
import com.velvovik.internal.RemoteConfig
import com.velvovik.internal.content.ContentParams
import com.velvovik.internal.impl.BannerView
import com.velvovik.internal.lastpagead.LastPageImpression
import com.velvovik.internal.services.SdkServices
import com.velvovik.mediation.BannerAdInstance
import ads.AdError
import ads.AdSize
import ads.AdType
import java.lang.ref.WeakReference

internal class BannerQueueUnit(
    adType: AdType,
    data: RemoteConfig,
    floors: FloatArray,
    override val adSize: AdSize
) : MediationRequestManager(adType, data, floors, adSize) {

    /**
     * Weak references let views be collected while queued. Entries are served from the tail, and
     * cleared entries are skipped.
     */
    val loadQueue = ArrayList<WeakReference<BannerView>>()

    override fun getTypeName(): String =
        "Banner$adSize"

    override fun getFloorSource(): AdSize =
        adSize

    override fun notifyAdLoaded() {
        super.notifyAdLoaded()

        // Cleared references are skipped. Views whose size or manager no longer match get
        // onLoadFailed(null) and the loop moves on to the next entry.
        while (true) {
            val reference = loadQueue.removeLastOrNull()
            if (reference == null) {
                logInfo("Loaded but listener of Banner Container is not found")
                return
            }
            val container = reference.get() ?: continue
            if (container.getSize() != adSize || container.manager != manager) {
                logWarning("Invalid view removed from queue with size ${container.getSize()} and manager ${container.manager?.id}")
                container.onLoadFailed(null)
                continue
            }
            val ad = pollAd(true)
            if (ad is BannerAdInstance) {
                // A banner without a view is disposed after a 120000 error delay is set on it. The
                // container is queued again, which also restarts a request.
                if (ad.view == null) {
                    ad.warning("Show failed: view is Null")
                    ad.setErrorDelay("View is Null", 120_000)
                    ad.safeDisposeAd()
                    enqueue(container, null)
                    return
                }
                container.bindAd(ContentParams(ad, this))
                // Other views are still waiting, so another request starts. A requestState of 4 is
                // kept; any other state is reset to 0.
                if (loadQueue.isNotEmpty()) {
                    if (requestState != 4) {
                        requestState = 0
                    }
                    startRequest()
                }
                return
            }

            logWarning("Loaded invalid banner")
            enqueue(container, null)
            return
        }
    }

    fun enqueue(container: BannerView, impression: ContentParams?) {
        // Keep only live views of the current manager, dropping the one being enqueued
        loadQueue.removeIf { it.get()?.let { view -> view.manager != manager || view == container } ?: true }

        // On a size or manager mismatch the view is not queued and gets no callback.
        if (container.getSize() != adSize) {
            logWarning("Try load not match ad size")
            return
        }

        val mediationManager = manager
        if (mediationManager == null || container.manager != mediationManager) {
            logWarning("Try load not match mediation manager")
            return
        }

        // Passing the shown impression marks that ad's impression complete. A failure there is
        // only logged as a warning.
        if (impression != null) {
            val mediationAd = impression.agent
            try {
                mediationAd.impressionComplete()
            } catch (e: Throwable) {
                mediationAd.warning("Impression complete: $e")
            }
        }

        // The view stays queued even when banners are disabled. It then gets error 1002 and no
        // request starts.
        loadQueue.add(WeakReference(container))
        if (!mediationManager.isTypeEnabled(AdType.Banner)) {
            container.onLoadFailed(AdError(1002))
            return
        }
        val context = container.context
        if (context != null) {
            this.weakContext = context
        }
        // The last-page placeholder is bound only if the view shows nothing and the waterfall or
        // the bidding side has entries.
        if (!container.hasActiveAd() && (waterfallManager.isNotEmpty || biddingManager.isNotEmpty)) {
            val lastPageAd = mediationManager.lastPageAd
            if (lastPageAd != null) {
                try {
                    container.bindAd(
                        ContentParams(
                            LastPageImpression(
                                container.context,
                                lastPageAd,
                                waterfallManager,
                                MediationInfo("LastPage", if (SdkServices.networkStateManager.isConnected()) "WithNet" else "NoNet", 12)
                            ),
                            this
                        )
                    )
                } catch (e: Throwable) {
                    logInternalError(e, "Banner LastPage impression error: ", e)
                }
            }
        }
        // State 4 is kept; any other state is reset to 0 before the request starts.
        if (requestState != 4) {
            requestState = 0
        }
        startRequest()
    }

    override fun withRemoteData(data: RemoteConfig, floors: FloatArray): MediationRequestManager {
        return copyWithFloors(data, floors)
    }

    /**
     * Throws if data is null. Views are drained from the tail and appended to the copy, so order
     * reverses: [A,B,C] becomes [C,B,A] and A is served first. Each enqueue also starts the copy's
     * request, and the old unit's requests are cancelled once the queue is empty.
     */
    fun copyWithFloors(data: RemoteConfig?, floors: FloatArray): BannerQueueUnit {
        val copy = BannerQueueUnit(adType, data!!, floors, adSize)
        copy.manager = manager
        while (true) {
            val reference = loadQueue.removeLastOrNull()
            if (reference == null) {
                cancelRequests()
                return copy
            }
            reference.get()?.let { copy.enqueue(it, null) }
        }
    }

    override fun scheduleRetry(errorCode: Int) {
        super.scheduleRetry(errorCode)
        val error = AdError(errorCode)
        val lastPageAd = manager?.lastPageAd
        // This compacts the queue in place, with i as the write index. For example, [A autoload, B
        // not, C autoload] becomes [A,C] with i=2, and the tail is cleared.
        var i = 0
        for (index in loadQueue.indices) {
            val container = loadQueue[index].get()
            // Cleared views, views of another manager and views of another size are dropped
            // without any callback.
            val autoload = if (container != null && container.manager == manager) {
                if (container.getSize() == adSize) {
                    if (lastPageAd != null) {
                        try {
                            container.bindAd(
                                ContentParams(
                                    LastPageImpression(
                                        container.context,
                                        lastPageAd,
                                        waterfallManager,
                                        MediationInfo("LastPage", if (SdkServices.networkStateManager.isConnected()) "WithNet" else "NoNet", 12)
                                    ),
                                    this
                                )
                            )
                        } catch (e: Throwable) {
                            logInternalError(e, "Banner LastPage impression error: ", e)
                        }
                    } else {
                        container.onLoadFailed(error)
                    }
                    container.isAutoloadEnabled()
                } else false
            } else false

            if (autoload) {
                if (i != index) loadQueue[i] = loadQueue[index]
                i++
            }
        }
        if (i < loadQueue.size) loadQueue.subList(i, loadQueue.size).clear()
    }

    override fun reloadIfAllowed() {
        // A reload happens only while at least one view waits.
        if (loadQueue.isNotEmpty()) startRequest()
    }
}
