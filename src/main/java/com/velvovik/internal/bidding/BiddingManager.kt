package com.velvovik.internal.bidding

import ads.AdType
import com.velvovik.internal.mediation.MediationRequestManager
import com.velvovik.internal.mediation.TimeoutTask
import com.velvovik.mediation.AdInstance
import com.velvovik.mediation.MediationUnit
import com.velvovik.mediation.bidding.BiddingAd
import com.velvovik.sdk.base.ThreadUtils

/**
 * The bidders of one request manager. Bids are asked highest price first; the winner's ad is made
 * and loaded, and the request manager is told when it is ready. When it fails, the waterfall ad
 * that was beaten (fallback) is used.
 */
internal class BiddingManager(
    adType: AdType,
    override val units: Array<BiddingAd>,
    override val unit: MediationRequestManager
) : BiddingHandler {

    override val logTag = "${adType.name}Bidding"

    @Volatile
    override var request: BiddingRequest? = null

    val timeoutJob = TimeoutTask()

    private var fallback: AdInstance? = null

    val isNotEmpty: Boolean get() = units.isNotEmpty()

    /**
     * The arguments are reversed so sorting puts the highest cpm first.
     */
    override fun compare(o1: BiddingAd, o2: BiddingAd): Int = o2.cpm.compareTo(o1.cpm)

    /**
     * The bidder whose ad is loaded and ready to show.
     */
    fun peekAd(): BiddingAd? = units.firstOrNull { it.agent?.isAdCached == true }

    /**
     * The highest bid received.
     */
    fun bestBid(): BiddingAd? = units.filter { it.isAdCached }.maxByOrNull { it.cpm }

    fun win(bid: BiddingAd, fallback: AdInstance?) {
        this.fallback = fallback
        // Every other bidder is told it lost (103), with the winner's price and network, before
        // the winner's agent is made.
        FillResult(this, null, 103, bid.cpm, bid.network).dispatch(units.filter { it != bid }.toTypedArray())
        val agent = try {
            // A throw from createAgent fails the bid and falls back rather than leaving the round
            // waiting.
            bid.createAgent()
        } catch (e: Throwable) {
            bid.onRequestFailed(e.toString())
            onAgentFailed(bid)
            return
        }
        // The winner is told it won only once its agent exists.
        FillResult(this, agent, 0, bid.cpm, bid.network).dispatch(arrayOf(bid))
        agent.networkInfo = bid.networkInfo
        agent.network = bid.network
        agent.cpm = bid.cpm
        // The agent reports to this manager, which is how onUnitStateChanged sees its state.
        agent.manager = this
        bid.agent = agent
        // The load runs under the timeout task.
        timeoutJob.startRequest(agent)
    }

    override fun onUnitStateChanged(unit: MediationUnit) {
        if (unit is BiddingAd && unit in units) {
            // A bid was answered: the round goes on.
            if (unit.statusCode != 2) request?.let { ThreadUtils.runAsync(it) }
            return
        }
        // A unit that is neither a bidder nor a bidder's agent is ignored.
        val bid = units.firstOrNull { it.agent === unit } ?: return
        // The timer is stopped only when it is watching this agent.
        if (timeoutJob.matches(unit)) timeoutJob.cancel()
        if (unit.isAdCached) {
            // A loaded winner drops the fallback.
            fallback = null
            this.unit.notifyAdLoaded()
        } else if (unit.statusCode == 4) {
            // On status 4 the agent and the bid are cleared before falling back.
            bid.agent = null
            bid.resetBid()
            onAgentFailed(bid)
        }
    }

    private fun onAgentFailed(bid: BiddingAd) {
        val waterfallAd = fallback
        // Cleared first so the fallback is used at most once.
        fallback = null
        // The beaten waterfall ad is used only if it is still loaded; otherwise a retry uses the
        // bid's error code, or 3 when it has none.
        if (waterfallAd != null && waterfallAd.isAdCached) unit.notifyAdLoaded()
        else unit.scheduleRetry(if (bid.errorCode > 0) bid.errorCode else 3)
    }
}
