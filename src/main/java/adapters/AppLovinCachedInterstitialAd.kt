/*
 * Holds a loaded AppLovin ad with the SDK, context and display it needs, and shows it as an
 * interstitial on request. show() creates a new interstitial view and routes clicks and display
 * events to the one shared listener. It then renders the stored ad and returns the display.
 */
package adapters

import android.content.Context

import androidx.work.i_2
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.adtransparency.interceptors.applovin.AppLovinInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class AppLovinCachedInterstitialAd(
    val adUnitId: String,
    val context: Context,
    val sdk: AppLovinSdk,
    val fetchFuture: SettableFuture<DisplayableFetchResult>,
    val metadataProvider: AppLovinInterceptor,
    val display: AdDisplay
) : i_2() {

    /**
     * Null until assigned; show() renders whatever value this holds at the moment it is called.
     */
    var ad: AppLovinAd? = null
    val listener = AdEventListener(this)

    /**
     * Reports availability unconditionally, without checking whether ad has been set.
     */
    override fun isAvailable(): Boolean = true

    override fun show(): AdDisplay {
        val adInterstitial = AppLovinInterstitialAd.create(sdk, context)
        adInterstitial.setAdClickListener(listener)
        adInterstitial.setAdDisplayListener(listener)
        adInterstitial.showAndRender(ad)
        return display
    }
}
