/*
 * Runs DispatchTask with three ids, each tied to one job. Id 9 stores an SDK version before
 * showing an integration step. Id 17 loads a banner view with an ad request. Id 18 shows a loaded
 * rewarded ad on an activity. The ad work completes asynchronously, so each of those tasks is
 * followed by idle() before its result is checked.
 */
package app.dispatch

import adapters.ActivityInterceptor
import adapters.AdMobBannerListener
import adapters.AdMobCachedRewardedAd
import adapters.FairBidCore.app
import adapters.FairBidCore.clickAndClose
import adapters.FairBidCore.direct
import adapters.FairBidCore.foreground
import adapters.FairBidCore.idle
import adapters.FairBidCore.results
import adapters.GamCachedBannerAd
import adapters.ScreenUtils
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.mediation.adapter.gam.GAMAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.velvovik.internal.integration.IntegrationPageState
import com.velvovik.internal.integration.SdkVersion
import com.velvovik.internal.integration.IntegrationStep
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {

    @Test
    fun theIntegrationStepGetsTheVersionAfterItIsStored() {
        val version = SdkVersion("4.0")
        var stored: SdkVersion? = null
        val step = object : IntegrationStep() {
            // The override reads the stored version before calling super, so stored proves the
            // version was already in IntegrationPageState when show ran.
            override fun show(version: SdkVersion) {
                stored = IntegrationPageState.version
                super.show(version)
            }
        }
        DispatchTask(9, version, step).run()
        assertSame(version, stored)
        // step.shown proves that super was reached with the same version.
        assertSame(version, step.shown)
    }

    @Test
    fun theGamBannerLoadsItsViewWithTheRequest() {
        // foreground() returns a pair, and only its second part, the activity, is used here.
        val (_, activity) = foreground()
        val banner = GamCachedBannerAd("banner", activity, InternalBannerOptions(), ScreenUtils(activity), direct, AdDisplay.newBuilder().build())
        val fetch = SettableFuture.create<DisplayableFetchResult>()
        // This listener completes fetch when the view loads, which ties the load to the future
        // checked below.
        banner.adView.adListener = AdMobBannerListener(banner, fetch)
        DispatchTask(17, banner, AdRequest.Builder()).run()
        // The load result is delivered only when idle() runs.
        idle()
        // The fetch result carries the banner itself as its cached ad.
        assertSame(banner, fetch.get()!!.cachedAd)
    }

    @Test
    fun theAdMobRewardedAdShowsAndReportsThroughItsCallback() {
        val (provider, activity) = foreground()
        val display = AdDisplay.newBuilder().build()
        // results(display) collects the display results reported through display.
        val shown = results(display)
        val ad = AdMobCachedRewardedAd("unit", app, provider, direct, ActivityInterceptor(), GAMAdapter(), UnityAdsInterceptor, display)
        // The rewarded ad is loaded first and handed to ad through onLoad, or through onFetchError
        // on failure, so that task 18 has a loaded ad to show.
        RewardedAd.load(app, "unit", object : RewardedAd.LoadCallback {
            override fun onAdLoaded(ad0: RewardedAd) = ad.onLoad(ad0)
            override fun onAdFailedToLoad(error: LoadAdError) = ad.onFetchError(error)
        })
        idle()
        DispatchTask(18, ad, activity).run()
        idle()
        // single() requires exactly one result, and that result must be SUCCESS.
        assertSame(DisplayResult.SUCCESS, shown.single())
        // After clickAndClose() plays out the interaction, both the reward listener and the close
        // listener must hold true.
        clickAndClose()
        assertTrue(display.rewardListener.get()!!)
        assertTrue(display.closeListener.get()!!)
    }
}
