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
 * The Test Suite's audit of a placement's waterfall ([a]): its networks ([j]) are fetched one after
 * another ([o] holds those not yet fetched) until one fills; each fetch result is audited by [n_2].
 * [n] is set once the audit is over.
 */
class k8_2(@JvmField val a: Placement, @JvmField val j: List<i9_2>) {
    @JvmField
    val n = AtomicBoolean(false)

    @JvmField
    val o: Iterator<i9_2> = j.iterator()

    /** How the audit ended, as the status icon shows it. */
    enum class c_2 { FILL, NO_FILL }

    /** The audit is over: later results are not audited. */
    fun a() = n.set(true)

    /** Fetches [network]; its result is audited when it comes. */
    fun d(network: i9_2, refresh: Boolean) {
        network.fetch(refresh).addListener({ result, error ->
            val fetchResult = result ?: FetchResult(System.currentTimeMillis(), FetchFailure(RequestFailure.UNKNOWN, error?.message))
            network.g = fetchResult
            n_2(0, this, network).a(fetchResult, fetchResult)
        }, Runnable::run)
    }

    companion object {
        /** Records a network's status: 2 filled, 3 failed, 4 timed out, 5 skipped. */
        @JvmStatic
        fun b(network: i9_2, status: Int) {
            network.status = status
        }
    }
}

/** One network of a waterfall audit: its model ([b]), its latest fetch result ([g]) and its status. */
class i9_2(@JvmField val b: NetworkModel, private val fetcher: (Boolean) -> SettableFuture<FetchResult>) {
    private var pending = true

    var g: FetchResult = FetchResult(System.currentTimeMillis(), FetchFailure(RequestFailure.UNKNOWN, "Not fetched yet"))
        set(value) {
            field = value
            pending = false
        }

    var status = 0

    fun fetch(refresh: Boolean): SettableFuture<FetchResult> = fetcher(refresh)

    /** Stops the network while its fetch has no result yet: it is skipped for [reason]. */
    fun a(reason: String) {
        if (pending) g = FetchResult(System.currentTimeMillis(), FetchFailure(RequestFailure.SKIPPED, reason))
    }
}
