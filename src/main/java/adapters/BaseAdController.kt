package adapters

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import java.util.Observable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The Test Suite's controller of one network instance: how its ad loads, its state while loading and
 * showing, and the observers (the instance's row) told of each change.
 */
open class BaseAdController(var placement: Any?, var listener: Any?) : Observable() {
    /**
     * Must be set before use, or reading it throws.
     */
    lateinit var adLoader: AdLoader
    lateinit var placementData: InstanceData
    var loaded = false
    var loading = false
    var lastError: String? = null

    /** The show failed: the message is kept for the row, and the ad counts as gone. */
    fun onDisplayError(message: String?) {
        lastError = message
        // Cleared so the row no longer offers the failed ad as ready.
        loaded = false
    }

    override fun notifyObservers() {
        // Marked changed first: Observable notifies nobody unless it is.
        setChanged()
        super.notifyObservers()
    }

    /** Loads a network instance's ad through its adapter. */
    class AdLoader(val adapterClass: Class<*>, private val bannerLoader: (InstanceData, InternalBannerOptions) -> SettableFuture<DisplayResult>) {
        fun loadBanner(instance: InstanceData, options: InternalBannerOptions): SettableFuture<DisplayResult> = bannerLoader(instance, options)
    }

    /** One network instance: its id and ad type. */
    class InstanceData(val instanceId: String, val adType: InstanceAdType)

    enum class InstanceAdType {
        INTERSTITIAL, REWARDED, BANNER, MREC;

        val isMrec: Boolean get() = this == MREC
    }

    /**
     * The executor has one thread, so load results are handled one at a time, in order.
     */
    companion object {
        /** Where load results are handled. */
        @JvmField
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
