package adapters

import com.google.android.gms.ads.AdError

/** A Google cached ad: the callbacks its full-screen ad reports, and what it does with its load. */
abstract class CachedAd : com.fyber.fairbid.mediation.abstr.CachedAd {
    /**
     * Takes Any; each subclass decides which ad type it accepts.
     */
    abstract fun onLoad(ad: Any)
    abstract fun onFetchError(error: AdError)
    abstract fun onImpression()
    abstract fun onClose()
    abstract fun onShowError(error: AdError)
    abstract fun onClick()
    abstract fun onBillableImpression()
}
