/*
 * Records an analytics event for every adapter failure and passes the error to the registered
 * listener on the executor, except for the marketplace network. It also posts ad-ready
 * notifications. Setting fairBidListener copies the new value into listener. reportError reads
 * listener, while notifyListener reads fairBidListener.
 */
package adapters

import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

class AdapterErrorReporter(
    val executor: TaskExecutor,
    val reporter: AnalyticsTracker
) {
    var listener: FairBidListener? = null

    /**
     * Every assignment here also overwrites listener, so both refer to the same object unless
     * listener is set directly.
     */
    var fairBidListener: FairBidListener? by Delegates.observable<FairBidListener?>(null) { _, _, new ->
        listener = new
    }

    val pending = AtomicBoolean(false)

    fun reportError(adapter: NetworkAdapter, reason: FailureReason) {
        val canonicalName = adapter.canonicalName
        val event = reporter.eventFactory.createEvent(9)
        event.customData["error_message"] = reason.message
        event.network = NetworkInfo(canonicalName)
        reporter.eventSender.send(event, false)
        // Marketplace failures are only sent to analytics, with no listener callback.
        if (!adapter.canonicalName.equals(Network.FYBERMARKETPLACE.canonicalName, ignoreCase = true)) {
            // This captures the listener at report time, so the submitted task uses that listener
            // even if it is replaced later.
            val currentListener = listener
            if (currentListener != null) {
                // The marketing version is passed only for on-board adapters; otherwise it is
                // null.
                val marketingVersion = if (adapter.isOnBoard) adapter.marketingVersion else null
                executor.submit({
                    currentListener.onError(adapter, reason, marketingVersion)
                }, true)
            }
        }
    }

    fun notifyListener() {
        fairBidListener?.let {
            executor.submit({
                it.onAdReady()
            }, true)
        }
    }
}
