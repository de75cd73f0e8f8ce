/*
 * Turns a future's completion into click callbacks on the banner's public and internal listeners,
 * using the show id as the ad id.
 */
package listeners

import adapters.BannerEventListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.request.MediationRequest

/** Reports a banner's first click to its public and internal listeners. */
internal class FirstClickListener(
    private val showId: Int,
    private val request: MediationRequest,
    private val listener: BannerEventListener,
    private val kind: Int,
) : SettableFuture.Listener<Boolean> {
    override fun onComplete(result: Boolean?, error: Throwable?) {
        // A false or null result, as from a failed future, reports no click.
        if (result != true) return
        val adId = showId.toString()
        listener.listenerHandler.bannerListener.get()?.onClick(adId)
        listener.listenerHandler.internalBannerListener.get()?.onClick(adId)
    }
}
