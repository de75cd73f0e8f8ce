package adapters

import com.google.android.gms.ads.AdError

/** A cached banner of type [T]: the callbacks of its view. */
abstract class CachedBannerAd<T> : com.fyber.fairbid.mediation.abstr.CachedAd {
    /**
     * Separate from onImpression: this marks the impression billable.
     */
    abstract fun markBillable()
    abstract fun onLoad(ad: T)
    abstract fun onClick()
    abstract fun onImpression()
    abstract fun onShowError(error: AdError)
    abstract fun onFetchError(error: AdError)
    abstract fun onClose()
}
