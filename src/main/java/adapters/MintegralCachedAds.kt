package adapters

import android.view.ViewGroup
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.mbridge.msdk.out.MBBannerView

/**
 * A Mintegral banner being fetched or shown: its view ([adView], once made) in [bannerFrame],
 * its display, and where its metadata is asked for.
 */
class MintegralCachedBannerAd(
    val instanceId: String,
    val bannerFrame: ViewGroup,
    val metadataProvider: MetadataProvider,
    val adDisplay: AdDisplay
) {
    /**
     * Null until the banner view is made, and again whenever none is held.
     */
    var adView: MBBannerView? = null
}

/**
 * A Mintegral interstitial being fetched or shown: its display, and where its metadata is asked for.
 */
class MintegralCachedInterstitialAd(
    val instanceId: String,
    val metadataProvider: MetadataProvider,
    val adDisplay: AdDisplay
)

/** Hands a Mintegral banner's metadata, or its absence, to its display. */
class BannerMetadataCallback(private val ad: MintegralCachedBannerAd) : MetadataStore.MetadataCallback {
    /**
     * The metadata is passed on wrapped in a Result.
     */
    override fun onSuccess(adMetadata: MetadataReport) {
        ad.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    /**
     * The error is passed on as a failed Result without being logged.
     */
    override fun onError(error: MissingMetadataException) {
        ad.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }
}

/** Hands a Mintegral interstitial's metadata, or its absence, to its display. */
class InterstitialMetadataCallback(private val ad: MintegralCachedInterstitialAd) : MetadataStore.MetadataCallback {
    /**
     * The metadata is passed on wrapped in a Result.
     */
    override fun onSuccess(adMetadata: MetadataReport) {
        ad.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    /**
     * The error is passed on as a failed Result without being logged.
     */
    override fun onError(error: MissingMetadataException) {
        ad.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }
}
