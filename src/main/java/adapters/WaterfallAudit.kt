package adapters

import com.applovin.impl.mediation.debugger.ui.a.n_2
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.sdk.placements.Placement
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The Test Suite's audit of a placement's waterfall ([placement]): its [networks] are fetched one after
 * another ([unfetched] holds those not yet fetched) until one fills; each fetch result is audited by [n_2].
 * [stopped] is set once the audit is over.
 */
class WaterfallAudit(@JvmField val placement: Placement, @JvmField val networks: List<WaterfallNetwork>) {
    /**
     * Atomic because fetch results can arrive on whichever thread completes each future.
     */
    @JvmField
    val stopped = AtomicBoolean(false)

    /**
     * One iterator is shared by the whole audit, so each network is taken from it at most once.
     */
    @JvmField
    val unfetched: Iterator<WaterfallNetwork> = networks.iterator()

    /** How the audit ended, as the status icon shows it. */
    enum class FinishState { FILL, NO_FILL }

    /** The audit is over: later results are not audited. */
    fun finish() = stopped.set(true)

    /** Fetches [network]; its result is audited when it comes. */
    fun fetch(network: WaterfallNetwork, refresh: Boolean) {
        // Runnable::run runs the listener on the thread that completes the future, with no
        // hand-off.
        network.fetch(refresh).addListener({ result, error ->
            val fetchResult = result ?: FetchResult(System.currentTimeMillis(), FetchFailure(RequestFailure.UNKNOWN, error?.message))
            network.fetchResult = fetchResult
            // The same result is passed as both arguments.
            n_2(0, this, network).a(fetchResult, fetchResult)
        }, Runnable::run)
    }

    companion object {
        /** Records a network's status: 2 filled, 3 failed, 4 timed out, 5 skipped. */
        @JvmStatic
        fun setStatus(network: WaterfallNetwork, status: Int) {
            network.status = status
        }
    }
}

/** One network of a waterfall audit: its [model], its latest [fetchResult] and its status. */
class WaterfallNetwork(@JvmField val model: NetworkModel, private val fetcher: (Boolean) -> SettableFuture<FetchResult>) {
    /**
     * True until a result is assigned; skip() acts only while it is true.
     */
    private var pending = true

    /**
     * The initial value does not go through the setter, so pending stays true until a real
     * assignment.
     */
    var fetchResult: FetchResult = FetchResult(System.currentTimeMillis(), FetchFailure(RequestFailure.UNKNOWN, "Not fetched yet"))
        set(value) {
            field = value
            pending = false
        }

    var status = 0

    fun fetch(refresh: Boolean): SettableFuture<FetchResult> = fetcher(refresh)

    /** Stops the network while its fetch has no result yet: it is skipped for [reason]. */
    fun skip(reason: String) {
        // A result stored first wins; a skip also clears pending, so a second skip changes
        // nothing.
        if (pending) fetchResult = FetchResult(System.currentTimeMillis(), FetchFailure(RequestFailure.SKIPPED, reason))
    }
}
