package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.core.OguryError
import com.ogury.ed.OguryAdListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every callback is empty, so the constructor arguments are unused and no fetch or display result
 * is ever set.
 */
open class OguryFetchListener2<Ad : CachedAd2?>(
    fetchResult: SettableFuture<DisplayableFetchResult>,
    ad: Ad
) : OguryAdListener {

    init {
        // Builds a flag that is not kept.
        AtomicBoolean(false)
    }

    override fun onAdLoaded() {

    }

    override fun onAdError(oguryError: OguryError) {

    }

    override fun onAdDisplayed() {

    }

    override fun onAdClosed() {

    }

    override fun onAdClicked() {

    }

}
