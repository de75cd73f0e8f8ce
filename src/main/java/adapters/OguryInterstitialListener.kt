package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ogury.ed.OguryInterstitialAdListener

/**
 * All behaviour comes from OguryFetchListener; this type only binds it to the Ogury interstitial
 * listener interface.
 */
class OguryInterstitialListener(
  fetchResult: SettableFuture<DisplayableFetchResult>,
  ad: OguryInterstitialCachedAd?
) : OguryFetchListener<OguryInterstitialCachedAd?>(fetchResult, ad), OguryInterstitialAdListener
