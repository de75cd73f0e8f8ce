/*
 * Bridges Mintegral banner and interstitial callbacks into the mediation layer, and also serves as
 * a lock-guarded map from work ids to start/stop tokens. The constructor decides which role an
 * instance plays. The two ad constructors store the cached ad and the fetch future, which the
 * listener methods cast back and then complete or report through. The no-argument constructor
 * stores a lock object and a map that only the tracking methods use. Calling a method of the other
 * role fails at the cast with ClassCastException.
 */
package app.dispatch

import adapters.BannerMetadataCallback
import adapters.InterstitialMetadataCallback
import adapters.MintegralCachedBannerAd
import adapters.MintegralCachedInterstitialAd
import androidx.work.impl.StartStopToken
import androidx.work.impl.model.WorkGenerationalId
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import settings.AppSettings

class MintegralAdCallbacks : NewInterstitialListener, BannerAdListener {

    /**
     * Holds the cached banner or interstitial ad, or the lock object for the tracking API; each
     * listener method casts it to the ad type it expects.
     */
    val cachedAd: Any
    /**
     * Holds the fetch future that the load callbacks complete, or the token map guarded by the
     * lock in cachedAd.
     */
    val pending: Any

    constructor(ad: MintegralCachedBannerAd, fetchResult: SettableFuture<Any>) {
        cachedAd = ad
        pending = fetchResult
    }

    constructor(ad: MintegralCachedInterstitialAd, fetchResult: SettableFuture<Any>) {
        cachedAd = ad
        pending = fetchResult
    }

    constructor() {
        // Plain lock object and token map for the tracking API.
        cachedAd = Any()
        pending = mutableMapOf<WorkGenerationalId, StartStopToken>()
    }

    // ------------------------------------------------------------------
    // Tracking map API
    // ------------------------------------------------------------------
    fun hasPending(id: WorkGenerationalId): Boolean = synchronized(cachedAd) {
        id in pending as Map<WorkGenerationalId, *>
    }

    /**
     * Returns the token already stored for id, or creates, stores and returns a new one, so
     * repeated calls with the same id get the same token until it is removed; holding the lock
     * makes the check and insert one step.
     */
    fun getOrCreate(id: WorkGenerationalId): StartStopToken = synchronized(cachedAd) {
        val map = pending as MutableMap<WorkGenerationalId, StartStopToken>
        map.getOrPut(id) { StartStopToken(id) }
    }

    /**
     * Returns null when no token is stored for id.
     */
    fun removePending(id: WorkGenerationalId): StartStopToken? = synchronized(cachedAd) {
        (pending as MutableMap<WorkGenerationalId, StartStopToken>).remove(id)
    }

    fun removeByWorkSpecId(workSpecId: String): List<StartStopToken> = synchronized(cachedAd) {
        val map = pending as MutableMap<WorkGenerationalId, StartStopToken>
        // filterKeys builds a separate map, so removing entries from the live map below does not
        // disturb the keys being walked; for example, two ids with workSpecId "a" and one with "b"
        // return two tokens and leave only the "b" entry.
        val toRemove = map.filterKeys { it.workSpecId == workSpecId }
        toRemove.keys.forEach(map::remove)
        toRemove.values.toList()
    }

    // ------------------------------------------------------------------
    // Mintegral listener surface — banner
    // ------------------------------------------------------------------
    override fun onLoadSuccessed(ad: MBridgeIds) {
        val cached = cachedAd as MintegralCachedBannerAd
        Logger.debug("MintegralCachedBannerAd - onLoad() called")
        val future = pending as SettableFuture<Any>
        // A successful load completes the fetch future with the cached ad itself as the
        // displayable result.
        future.set(DisplayableFetchResult(cached))
    }

    override fun onLoadFailed(ad: MBridgeIds, message: String) {
        val cached = cachedAd as MintegralCachedBannerAd
        Logger.debug("MintegralCachedBannerAd - onFetchError() called")

        // When a view exists, it is released and the frame emptied before the failure is reported;
        // with no view, only the future is completed.
        cached.adView?.apply {
            release()
            cached.bannerFrame.removeAllViews()
        }
        val future = pending as SettableFuture<Any>
        future.set(
            DisplayableFetchResult(FetchFailure(RequestFailure.UNKNOWN, message))
        )
    }

    override fun onLogImpression(ad: MBridgeIds) {
        val cached = cachedAd as MintegralCachedBannerAd
        Logger.debug("MintegralCachedBannerAd - onImpression() called")
        // The impression hands the metadata lookup for this instance to BannerMetadataCallback,
        // and no event is sent on the display stream here.
        cached.metadataProvider.getMetadataForInstance(
            Constants.AdType.BANNER,
            cached.instanceId,
            BannerMetadataCallback(cached)
        )
    }

    override fun onClick(ad: MBridgeIds) {
        val cached = cachedAd as MintegralCachedBannerAd
        Logger.debug("MintegralCachedBannerAd - onClick() called")
        cached.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onLeaveApp(ad: MBridgeIds) {
        // No-op.
    }

    override fun showFullScreen(ad: MBridgeIds) {
        // No-op.
    }

    override fun closeFullScreen(ad: MBridgeIds) {
        // No-op.
    }

    override fun onCloseBanner(ad: MBridgeIds) {
        // The cast only checks that this instance was built for a banner; apart from logging,
        // nothing else happens.
        cachedAd as MintegralCachedBannerAd
        Logger.debug("MintegralCachedBannerAd - onClose() called")
    }

    // ------------------------------------------------------------------
    // Mintegral listener surface — interstitial
    // ------------------------------------------------------------------
    override fun onResourceLoadSuccess(ids: MBridgeIds?) {
        val cached = cachedAd as MintegralCachedInterstitialAd
        Logger.debug("MintegralCachedInterstitialAd - onLoad() triggered")
        val future = pending as SettableFuture<Any>
        future.set(DisplayableFetchResult(cached))
    }

    override fun onResourceLoadFail(ids: MBridgeIds?, s: String?) {
        val cached = cachedAd as MintegralCachedInterstitialAd
        // A null message becomes empty for the log and the failure-type lookup, while FetchFailure
        // still receives the original message, which may be null.
        val safe = s ?: ""
        Logger.debug("MintegralCachedInterstitialAd - onFetchError() triggered - $safe.")
        val failureType = AppSettings.requestFailureFor(safe)
        val future = pending as SettableFuture<Any>
        future.set(
            DisplayableFetchResult(FetchFailure(failureType, s))
        )
    }

    override fun onAdShow(ids: MBridgeIds?) {
        val cached = cachedAd as MintegralCachedInterstitialAd
        Logger.debug("MintegralCachedInterstitialAd - onImpression() triggered")
        // Display success is sent before the metadata request, so stream listeners see the
        // impression without waiting on metadata.
        cached.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        cached.metadataProvider.getMetadataForInstance(
            Constants.AdType.INTERSTITIAL,
            cached.instanceId,
            InterstitialMetadataCallback(cached)
        )
    }

    override fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) {
        val cached = cachedAd as MintegralCachedInterstitialAd
        Logger.debug("MintegralCachedInterstitialAd - onClose() triggered")
        // Marks the display as closed; the reward info is ignored.
        cached.adDisplay.closeListener.set(true)
    }

    override fun onAdClicked(ids: MBridgeIds?) {
        val cached = cachedAd as MintegralCachedInterstitialAd
        Logger.debug("MintegralCachedInterstitialAd - onClick() triggered")
        cached.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onShowFail(ids: MBridgeIds?, s: String?) {
        val cached = cachedAd as MintegralCachedInterstitialAd
        val safe = s ?: ""
        Logger.debug("MintegralCachedInterstitialAd - onShowError() triggered - $safe.")
        // A show failure is reported on the display stream as an internal error carrying the
        // message, which is empty when the SDK passed null.
        cached.adDisplay.displayEventStream.sendEvent(
            DisplayResult(
                DisplayResult.Error(
                    DisplayResult.ErrorType.INTERNAL_ERROR,
                    safe,
                    RequestFailure.INTERNAL
                )
            )
        )
    }

    override fun onAdCloseWithNIReward(ids: MBridgeIds?, info: RewardInfo?) {
        // No-op.
    }

    override fun onEndcardShow(ids: MBridgeIds?) {
        // No-op.
    }

    override fun onVideoComplete(ids: MBridgeIds?) {
        // No-op.
    }

    override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
        // No-op.
    }
}
