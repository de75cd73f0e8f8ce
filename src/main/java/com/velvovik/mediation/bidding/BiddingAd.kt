package com.velvovik.mediation.bidding

import android.util.Log
import com.velvovik.internal.AdsUtils
import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.internal.mediation.MediationInfo
import com.velvovik.internal.services.SdkServices
import com.velvovik.mediation.AdInstance
import com.velvovik.mediation.MediationUnit
import com.velvovik.mediation.UnitOwner
import com.velvovik.sdk.base.CancelableJob
import com.velvovik.sdk.base.ThreadUtils
import org.json.JSONObject
import zenrera.letsplay.app.R
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.concurrent.thread

/**
 * A bidder of a network. statusCode 2 means its bid is awaited and 3 that it holds a bid (cpm);
 * the agent is the ad made for a winning bid. A bid not used within 30 minutes expires.
 */
abstract class BiddingAd(demandId: String?, val type: Int, request: MediationInfo) :
    MediationUnit(demandId ?: request.placementId(), request.networkName()) {

    init {
        networkInfo = request
    }

    var agent: AdInstance? = null

    var requestId: String? = null

    override var cpm = 0.0

    /**
     * The answer of the bid server to the last request.
     */
    var bidResponse: BidResponse? = null

    /**
     * The id of the one impression of the bid request.
     */
    val impressionId = "1"

    val isDemo: Boolean get() = SdkServices.demoAdMode

    private var expiryJob: CancelableJob? = null

    /**
     * Sends the bid request; the network answers later with a price or a failure.
     */
    open fun requestBid(request: BidRequestBuilder) {
        // A network without bidding fails at once, with code 0 and the default retry delay.
        onRequestFailed("Bidding is not supported")
    }

    /**
     * Makes the ad for a winning bid.
     */
    open fun createAgent(): AdInstance {
        throw NotImplementedError("No agent for $network")
    }

    open fun getAdMarkup(): String? = bidResponse?.adMarkup

    open fun getBidId(): String? = bidResponse?.auctionId

    open fun onBidNotice(notice: BidNotice) {
    }

    /**
     * Posts the OpenRTB request to the bid server, on a thread of its own, and takes the answer on
     * the background thread: a bid with its price (HTTP 200) or no bid (204). The setting
     * cas_bid_server, when set, is where the URL's host and path are posted instead.
     */
    fun postBidRequest(url: String, body: String) {
        val server = SdkServices.contextService.getContext().getString(R.string.cas_bid_server)
        // Only the scheme is dropped, so the setting supplies the scheme and the separator. For
        // example, "S" plus "a.b/x" posts to "Sa.b/x".
        val target = if (server.isEmpty()) url else server + url.substringAfter("://")
        log("Bid request: $body")
        // The blocking post runs off the single background thread so that queued mediation work is
        // not held up. Its result is brought back to that thread.
        thread(isDaemon = true, name = "CAS.AI bid") {
            val answer = try {
                AdsUtils.postJson(target, body)
            } catch (e: IOException) {
                // Code 2 marks a connection failure, as opposed to 3 for no bid.
                ThreadUtils.runOnBackground { onRequestFailed("Connection failed: $e", 2) }
                return@thread
            }
            ThreadUtils.runOnBackground {
                try {
                    onBidResponse(answer)
                } catch (e: Throwable) {
                    // A body that is not JSON fails with code 0.
                    onRequestFailed("Invalid response: $e")
                }
            }
        }
    }

    private fun onBidResponse(answer: String?) {
        // An answer that comes after the unit left state 2 (reset, failed or expired) is ignored.
        if (statusCode != 2) return
        if (answer == null) {
            bidResponse = null
            onRequestFailed("No bid", 3)
            return
        }
        val response = BidResponse(JSONObject(answer))
        bidResponse = response
        cpm = response.price
        // Demo mode accepts a zero price so that test ads still load.
        if (cpm <= 0.0 && !isDemo) {
            onRequestFailed("No bid", 3)
            return
        }
        onRequestSuccess()
    }

    /**
     * The unit holds a bid at its cpm: its manager is told, and the bid expires after its lifetime.
     */
    open fun onRequestSuccess() {
        error = null
        statusCode = 3
        log("Bid received: $cpm")
        // Each new bid restarts its 30-minute timer.
        scheduleExpiry()
        manager?.onUnitStateChanged(this)
    }

    private fun scheduleExpiry() {
        expiryJob?.cancel()
        // Held weakly, so the pending timer does not keep a dropped unit alive.
        val bid = WeakReference(this)
        // The lifetime is positive, so runDelayed returns a job that resetBid can cancel.
        expiryJob = ThreadUtils.runDelayed(BID_LIFETIME_MILLIS) {
            ThreadUtils.runOnBackground(androidx.activity.e_2(bid, 9))
        }
    }

    /**
     * A bid that stayed unused for its lifetime: it and the ad made for it are dropped (its manager
     * is told and asks for a new one in androidx.activity.e_2, kind 9).
     */
    internal fun expire() {
        // Without isAdCached the call does nothing.
        if (!isAdCached) return
        agent?.let {
            // The ad is detached before it is disposed. With no manager, it is disposed without
            // detaching.
            detachAd(it, manager ?: return@let)
            it.safeDisposeAd()
        }
        agent = null
        resetBid()
        error = "Loaded ads is expired after 30 minutes"
    }

    /**
     * A failed bid is not asked again before the delay has passed (by default until the next
     * round), and its manager is told.
     */
    fun onRequestFailed(message: String, errorCode: Int = 0, delayMillis: Int = FAILED_BID_DELAY_MILLIS) {
        // errorCode is set first so that setErrorDelay and the manager both see it.
        this.errorCode = errorCode
        log("Bid failed: $message")
        setErrorDelay(message, delayMillis)
        manager?.onUnitStateChanged(this)
    }

    internal fun detachAd(agent: AdInstance, owner: UnitOwner) {
        // An identity check: an agent already handed to another owner keeps that owner.
        if (agent.manager === owner) agent.manager = null
    }

    fun resetBid() {
        // Cancelled so that an old timer cannot expire a bid received later.
        expiryJob?.cancel()
        expiryJob = null
        statusCode = 0
        cpm = 0.0
        requestId = null
    }

    private fun log(message: String) {
        // Logs only in debug mode.
        if (SdkServices.debugMode) Log.println(Log.DEBUG, "CAS.AI", "$network [$placementId] $message")
    }

    companion object {
        /**
         * 30 × 60 × 1000 = 1,800,000 ms.
         */
        const val BID_LIFETIME_MILLIS = 30 * 60 * 1000
        /**
         * 10,000 ms, or 10 s.
         */
        const val FAILED_BID_DELAY_MILLIS = 10_000
    }
}
