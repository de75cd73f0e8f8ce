/*
 * Exercises each network's cached ad wrapper end to end under Robolectric: a test builds an
 * AdDisplay, either connects the network SDK's load callback to the wrapper or lets the wrapper
 * load itself, shows the ad, and reads the outcome from the display's futures and event streams.
 * The FairBidCore helpers supply the application, a foreground activity with its provider, a
 * direct executor, idle() to drain pending main-thread work, clickAndClose to finish a shown ad,
 * and results(display) to collect display results as a list. Most tests run in the order load,
 * show, idle, check the display, clickAndClose, then check click, reward and close. Failure cases
 * switch StandInAd.failLoads on for one network key around a single load and check how that
 * failure is mapped.
 */
package adapters

import adapters.FairBidCore.app
import adapters.FairBidCore.clickAndClose
import adapters.FairBidCore.direct
import adapters.FairBidCore.foreground
import adapters.FairBidCore.idle
import adapters.FairBidCore.results
import android.widget.FrameLayout
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.sdk.mediation.adapter.gam.GAMAdapter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.adtransparency.interceptors.applovin.AppLovinInterceptor
import com.fyber.fairbid.internal.ForegroundActivityProvider
import marketplace.MarketplaceBridge
import org.json.JSONObject
import com.chartboost.sdk.ads.Interstitial
import com.fyber.fairbid.adtransparency.interceptors.chartboost.ChartboostInterceptor
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.error.VungleException
import com.ogury.ed.OguryInterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInAd

/** Job 1: each network's cached ad loads through its SDK stand-in, shows, and reports through its AdDisplay. */
@RunWith(RobolectricTestRunner::class)
class NetworkAdsTest {

    /**
     * The two SDK callbacks are bridged by hand to onLoad and onFetchError, so the wrapper learns
     * of the RewardedAd only when idle() lets the load callback run, which is why isAvailable is
     * checked only after idle().
     */
    @Test
    fun gamRewardedLoadsShowsReportsAndMapsAShowError() {
        val (provider, _) = foreground()
        val display = AdDisplay.newBuilder().build()
        val results = results(display)
        val ad = GamCachedRewardedAd("unit", app, provider, direct, ActivityInterceptor(), GAMAdapter(), UnityAdsInterceptor, display)
        RewardedAd.load(app, "unit", object : RewardedAd.LoadCallback {
            override fun onAdLoaded(ad0: RewardedAd) = ad.onLoad(ad0)
            override fun onAdFailedToLoad(error: LoadAdError) = ad.onFetchError(error)
        })
        idle()
        assertTrue(ad.isAvailable())
        ad.show()
        // results.single() checks the outcome and also that the first show emitted exactly one
        // display result; the billable impression is asserted before any click, so it is reported
        // at show time.
        assertSame(DisplayResult.SUCCESS, results.single())
        assertTrue(display.billableImpressionListener.get()!!)
        // The click, reward and close futures are read after clickAndClose; each get() would block
        // on a future that had not been completed.
        clickAndClose()
        assertTrue(display.clickEventStream.firstEventFuture.get()!!)
        assertTrue(display.rewardListener.get()!!)
        assertTrue(display.closeListener.get()!!)
        // No MetadataReport is stored for this unit in this test, so the metadata listener is
        // expected to hold a failed result rather than a report.
        assertTrue(display.reportAdMetadataListener.get()!!.isFailure)
        // A second show on the same wrapper is the reuse case: its outcome is the second entry,
        // results[1], with errorType AD_REUSED, and afterwards the wrapper reports itself
        // unavailable, so this rewarded wrapper serves one show only.
        ad.show()
        assertEquals(DisplayResult.ErrorType.AD_REUSED, results[1].error!!.errorType)
        assertFalse(ad.isAvailable())
    }

    /**
     * Same wiring as the rewarded case, but with the unit id "unit/no-fill" onLoad never fires and
     * isAvailable stays false; showing still completes the display stream, with the shared
     * DisplayResult.NOT_READY instance as its first event, checked by identity.
     */
    @Test
    fun gamInterstitialWithNoFillStaysUnavailable() {
        val (provider, _) = foreground()
        val display = AdDisplay.newBuilder().build()
        val ad = GamCachedInterstitialAd("unit/no-fill", app, provider, direct, ActivityInterceptor(), GAMAdapter(), UnityAdsInterceptor, display)
        AdManagerInterstitialAd.load(app, "unit/no-fill", object : AdManagerInterstitialAd.LoadCallback {
            override fun onAdLoaded(ad0: AdManagerInterstitialAd) = ad.onLoad(ad0)
            override fun onAdFailedToLoad(error: LoadAdError) = ad.onFetchError(error)
        })
        idle()
        assertFalse(ad.isAvailable())
        ad.show()
        assertSame(DisplayResult.NOT_READY, display.displayEventStream.firstEventFuture.get())
    }

    /**
     * Here show() comes before any load: its first display event already carries the
     * AdMobBannerWrapper, and the test loads that wrapper's AdView itself, with
     * AdMobBannerListener pointing at a fresh fetch future. After idle() the future's cachedAd is
     * the very banner that was shown, and the billable impression is already reported without a
     * click.
     */
    @Test
    fun gamBannerLoadsIntoAContainerAndAFailedLoadIsNoFill() {
        val (_, activity) = foreground()
        val display = AdDisplay.newBuilder().build()
        val banner = GamCachedBannerAd("banner", activity, InternalBannerOptions(), ScreenUtils(activity), direct, display)
        val wrapper = banner.show().displayEventStream.firstEventFuture.get()!!.bannerWrapper as AdMobBannerWrapper
        val fetch = SettableFuture.create<DisplayableFetchResult>()
        wrapper.banner.adListener = AdMobBannerListener(banner, fetch)
        wrapper.banner.loadAd(com.google.android.gms.ads.AdRequest.Builder().build())
        idle()
        assertSame(banner, fetch.get()!!.cachedAd)
        assertTrue(display.billableImpressionListener.get()!!)
        // Two separate BannerContainerListener instances add and then remove the view over one
        // FrameLayout, so the state checked lives in the container: the BannerView becomes child
        // 0, and removal leaves a childCount of 0.
        val container = FrameLayout(activity)
        val bannerView = BannerView(activity).apply { addView(wrapper.getRealBannerView()) }
        BannerContainerListener(container).addBanner(bannerView, activity)
        assertSame(bannerView, container.getChildAt(0))
        BannerContainerListener(container).removeBanner(bannerView)
        assertEquals(0, container.childCount)

        // The same banner flow with the "banner/no-fill" unit: the failure arrives on the fetch
        // future as RequestFailure.NO_FILL, not on the display stream.
        val failed = GamCachedBannerAd("banner/no-fill", activity, InternalBannerOptions(), ScreenUtils(activity), direct, AdDisplay.newBuilder().build())
        val failedView = (failed.show().displayEventStream.firstEventFuture.get()!!.bannerWrapper as AdMobBannerWrapper).banner
        val failedFetch = SettableFuture.create<DisplayableFetchResult>()
        failedView.adListener = AdMobBannerListener(failed, failedFetch)
        failedView.loadAd(com.google.android.gms.ads.AdRequest.Builder().build())
        idle()
        assertEquals(RequestFailure.NO_FILL, failedFetch.get()!!.fetchFailure!!.errorType)
    }

    /**
     * The MetadataReport is stored under REWARDED and placement "video" before the wrapper exists,
     * so the metadata reported on show has creativeId "creative". The load listener only sets
     * ad.loaded, and its failure branch is empty, so a failed load would leave loaded false;
     * show() is called before idle(), and SUCCESS is read only after it.
     */
    @Test
    fun unityRewardedShowsCompletesAndMapsNotReady() {
        val (provider, _) = foreground()
        val display = AdDisplay.newBuilder().build()
        val results = results(display)
        UnityAdsInterceptor.store(Constants.AdType.REWARDED, "video", MetadataReport("creative", "campaign"))
        val ad = UnityAdsRewardedCachedAd(UnityAdsInterceptor, display, provider, "video")
        UnityAds.load("video", object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) = ad.loaded.set(true)
            override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {}
        })
        ad.show()
        idle()
        assertSame(DisplayResult.SUCCESS, results.single())
        assertEquals("creative", display.reportAdMetadataListener.get()!!.getOrThrow().creativeId)
        clickAndClose()
        assertTrue(display.clickEventStream.firstEventFuture.get()!!)
        assertTrue(display.rewardListener.get()!!)
        assertTrue(display.closeListener.get()!!)
        // Repeating the show yields NOT_READY as results[1], where the GAM rewarded wrapper
        // reports AD_REUSED for the same step.
        ad.show()
        assertEquals(DisplayResult.ErrorType.NOT_READY, results[1].error!!.errorType)
    }

    /**
     * The Pangle adapter owns its fetchFuture and adDisplay, and PagInterstitialLoadListener
     * completes the future with the adapter itself. fetchFuture is read straight after loadAd with
     * no idle(), so this load has completed by the time loadAd returns.
     */
    @Test
    fun pangleInterstitialLoadsShowsAndAFailedLoadIsNoFill() {
        val (provider, _) = foreground()
        val ad = PangleInterstitialAdapter("placement", app, provider, direct, com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor)
        com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd.loadAd("placement", PagInterstitialLoadListener(ad))
        assertSame(ad, ad.fetchFuture.get()!!.cachedAd)
        assertTrue(ad.isAvailable())
        ad.show()
        idle()
        assertSame(DisplayResult.SUCCESS, ad.adDisplay.displayEventStream.firstEventFuture.get())
        clickAndClose()
        assertTrue(ad.adDisplay.closeListener.get()!!)

        // failLoads is on for "pangle" only around one loadAd and off again before any assertion;
        // the failed adapter's future then holds a NO_FILL failure, and loadedAd stays null.
        StandInAd.failLoads("pangle")
        val failed = PangleInterstitialAdapter("placement", app, provider, direct, com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor)
        com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd.loadAd("placement", PagInterstitialLoadListener(failed))
        StandInAd.failLoads("pangle", false)
        assertEquals(RequestFailure.NO_FILL, failed.fetchFuture.get()!!.fetchFailure!!.errorType)
        assertNull(failed.loadedAd)
    }

    /**
     * adReceived stores the AppLovinAd straight into the wrapper's ad field, and the failure
     * callback does nothing; the future given to the constructor is never read here, so the
     * display results are the only outcome checked.
     */
    @Test
    fun appLovinInterstitialLoadsShowsAndReports() {
        val (_, activity) = foreground()
        val display = AdDisplay.newBuilder().build()
        val results = results(display)
        val sdk = AppLovinSdk.getInstance(activity)
        val ad = AppLovinCachedInterstitialAd("unit", activity, sdk, SettableFuture.create(), AppLovinInterceptor, display)
        sdk.adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, object : AppLovinAdLoadListener {
            override fun adReceived(ad0: AppLovinAd) { ad.ad = ad0 }
            override fun failedToReceiveAd(errorCode: Int) {}
        })
        ad.show()
        idle()
        assertSame(DisplayResult.SUCCESS, results.single())
        assertTrue(display.billableImpressionListener.get()!!)
        clickAndClose()
        assertTrue(display.clickEventStream.firstEventFuture.get()!!)
        assertTrue(display.closeListener.get()!!)
    }

    /**
     * The AppLovinAdView exists as soon as the wrapper is built, already bound to the zone id and
     * to AppLovinAdSize.BANNER. show() comes before the ad is loaded, and SUCCESS is emitted once
     * renderAd runs in adReceived, with no idle() in between.
     */
    @Test
    fun appLovinBannerBuildsItsViewForItsZoneAndReportsItsDisplay() {
        val (_, activity) = foreground()
        val display = AdDisplay.newBuilder().build()
        val results = results(display)
        val sdk = AppLovinSdk.getInstance(activity)
        val ad = AppLovinCachedBannerAd("zone", activity, ScreenUtils(activity), sdk, SettableFuture.create(), direct, display,
            AppLovinCachedBannerAd.DefaultBannerHost())
        val view = ad.bannerView!!
        assertEquals("zone", view.zoneId)
        assertSame(AppLovinAdSize.BANNER, view.size)
        ad.show()
        sdk.adService.loadNextAd(AppLovinAdSize.BANNER, object : AppLovinAdLoadListener {
            override fun adReceived(ad0: AppLovinAd) = view.renderAd(ad0)
            override fun failedToReceiveAd(errorCode: Int) {}
        })
        assertSame(DisplayResult.SUCCESS, results.single())
    }

    /**
     * load() builds a new AmazonRewardedAdapter per call, with 1.5 and "bid" as its first
     * arguments, around a fresh future and the given activity provider, and returns that future.
     * Three cases run in turn: the foreground provider succeeds, the same provider with
     * failLoads("aps") on gives NO_FILL, and a ForegroundActivityProvider built with null gives
     * INTERNAL even with failLoads off again.
     */
    @Test
    fun apsLoadsWithAForegroundActivityAndMapsNoFillAndNoActivity() {
        val (provider, activity) = foreground()
        fun load(provider: com.fyber.fairbid.internal.ActivityProvider) = SettableFuture.create<DisplayableFetchResult>().also {
            AmazonRewardedAdapter(1.5, "bid", it, direct, activity, provider, ApsApiWrapper(), AdDisplay.newBuilder().build()).load()
        }
        assertTrue(load(provider).get()!!.isSuccess)
        StandInAd.failLoads("aps")
        val failed = load(provider)
        StandInAd.failLoads("aps", false)
        assertEquals(RequestFailure.NO_FILL, failed.get()!!.fetchFailure!!.errorType)
        assertEquals(RequestFailure.INTERNAL, load(ForegroundActivityProvider(null)).get()!!.fetchFailure!!.errorType)
    }

    /**
     * rewardedAd.load() completes the unit's own fetchFuture with the unit as cachedAd. The
     * failure half builds a second unit under failLoads("verve"): its fetch fails with NO_FILL,
     * and showing it emits an error result of type NOT_READY.
     */
    @Test
    fun verveRewardedLoadsShowsRewardsAndMapsNoFillAndNotReady() {
        val (_, activity) = foreground()
        val display = AdDisplay.newBuilder().build()
        val results = results(display)
        val ad = VerveAdUnit(VerveSDKAPIWrapper(), activity, "zone", display)
        ad.rewardedAd.load()
        assertSame(ad, ad.fetchFuture.get()!!.cachedAd)
        ad.show()
        idle()
        assertSame(DisplayResult.SUCCESS, results.single())
        assertTrue(display.billableImpressionListener.get()!!)
        clickAndClose()
        assertTrue(display.clickEventStream.firstEventFuture.get()!!)
        assertTrue(display.rewardListener.get()!!)
        assertTrue(display.closeListener.get()!!)

        StandInAd.failLoads("verve")
        val failed = VerveAdUnit(VerveSDKAPIWrapper(), activity, "zone", AdDisplay.newBuilder().build())
        failed.rewardedAd.load()
        StandInAd.failLoads("verve", false)
        assertEquals(RequestFailure.NO_FILL, failed.fetchFuture.get()!!.fetchFailure!!.errorType)
        assertEquals(DisplayResult.ErrorType.NOT_READY, failed.show().displayEventStream.firstEventFuture.get()!!.error!!.errorType)
    }

    @Test
    fun marketplaceRewardedLoadsFromMarkupShowsAndMapsNoFillAndNoActivity() {
        val (provider, _) = foreground()
        val display = AdDisplay.newBuilder().build()
        val results = results(display)
        val ad = MarketplaceCachedRewardedAd(provider, "spot", MarketplaceBridge(), display)
        val fetch = SettableFuture.create<DisplayableFetchResult>()
        ad.b(fetch, JSONObject().put("markup", "<ad/>"), emptyMap())
        assertSame(ad, fetch.get()!!.cachedAd)
        ad.show()
        idle()
        assertSame(DisplayResult.SUCCESS, results.single())
        assertTrue(display.billableImpressionListener.get()!!)
        clickAndClose()
        assertTrue(display.clickEventStream.firstEventFuture.get()!!)
        assertTrue(display.rewardListener.get()!!)
        assertTrue(display.closeListener.get()!!)

        val noFill = SettableFuture.create<DisplayableFetchResult>()
        ad.b(noFill, JSONObject(), emptyMap())
        assertEquals(RequestFailure.NO_FILL, noFill.get()!!.fetchFailure!!.errorType)
        // A ForegroundActivityProvider built with null leaves nothing to show on, and this is
        // reported as an error result with INTERNAL_ERROR rather than as NOT_READY.
        val hidden = MarketplaceCachedRewardedAd(ForegroundActivityProvider(null), "spot", MarketplaceBridge(), AdDisplay.newBuilder().build())
        assertEquals(DisplayResult.ErrorType.INTERNAL_ERROR, hidden.show().displayEventStream.firstEventFuture.get()!!.error!!.errorType)
        val unloaded = AdDisplay.newBuilder().build()
        val unloadedResults = results(unloaded)
        // A fresh wrapper that was never loaded emits the shared DisplayResult.NOT_READY instance,
        // compared by identity, not an error result.
        MarketplaceCachedRewardedAd(provider, "spot", MarketplaceBridge(), unloaded).show()
        assertSame(DisplayResult.NOT_READY, unloadedResults.single())
    }

    /**
     * With no load, isAvailable is false and a show emits NOT_READY; that failed show does not
     * stop a later getRewardedAd().load() from making the wrapper available.
     */
    @Test
    fun myTargetRewardedNeverLoadedIsNotAvailableAndNotReady() {
        val (_, activity) = foreground()
        val display = AdDisplay.newBuilder().build()
        val results = results(display)
        val ad = MyTargetCachedRewardedAd(1, activity, display)
        assertFalse(ad.isAvailable())
        ad.show()
        assertSame(DisplayResult.NOT_READY, results.single())
        ad.getRewardedAd().load()
        assertTrue(ad.isAvailable())
    }

    /**
     * The Interstitial is created, cached and assigned by hand, after which isAvailable reads
     * true. The report stored under INTERSTITIAL and the wrapper's location is passed by
     * getMetadataForInstance to ChartboostMetadataListener, which puts it on the wrapper's
     * adDisplay. Success of the show is checked through Robolectric's latest dialog being shown,
     * not through a display result.
     */
    @Test
    fun chartboostInterstitialShowsWhenCachedReportsItsLocationsMetadataAndIsNotReadyOtherwise() {
        val (_, activity) = foreground()
        val ad = ChartboostCachedAd("location", ChartboostInterceptor, AdDisplay.newBuilder().build())
        ad.interstitial = Interstitial(ad.location, activity).apply { cache() }
        assertTrue(ad.isAvailable())
        ChartboostInterceptor.store(Constants.AdType.INTERSTITIAL, ad.location, MetadataReport("creative", "campaign"))
        ChartboostInterceptor.getMetadataForInstance(Constants.AdType.INTERSTITIAL, ad.location, ChartboostMetadataListener(ad))
        assertEquals("creative", ad.adDisplay.reportAdMetadataListener.get()!!.getOrThrow().creativeId)
        ad.show()
        idle()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)

        // When cache() runs with failLoads("chartboost") on, the interstitial is not available,
        // and a show emits DisplayResult.NOT_READY, checked by identity.
        StandInAd.failLoads("chartboost")
        val failed = ChartboostCachedAd("location", ChartboostInterceptor, AdDisplay.newBuilder().build())
        failed.interstitial = Interstitial(failed.location, activity).apply { cache() }
        StandInAd.failLoads("chartboost", false)
        assertFalse(failed.isAvailable())
        assertSame(DisplayResult.NOT_READY, failed.show().displayEventStream.firstEventFuture.get())
    }

    /**
     * No display event exists until idle() lets the load started by show() finish; the wrapper's
     * banner has lifecycle management disabled, and a performClick on its real view reaches the
     * click stream.
     */
    @Test
    fun vungleBannerLoadsShowsItsBannerAndReportsItsClick() {
        val display = AdDisplay.newBuilder().build()
        VungleCachedBannerAd("placement", BannerAdConfig(), direct, display).show()
        idle()
        val banner = display.displayEventStream.firstEventFuture.get()!!.bannerWrapper as VungleBannerWrapper
        assertTrue(banner.banner.lifeCycleManagementDisabled)
        banner.getRealBannerView().performClick()
        assertTrue(display.clickEventStream.firstEventFuture.get()!!)
    }

    /**
     * A failed banner load is reported on the display stream as an error whose requestFailure is
     * INTERNAL, not as a fetch failure. with(VungleUtils) brings the toRequestFailure extension
     * into scope; one code is checked by its named constant and one by its raw value.
     */
    @Test
    fun vungleBannerLoadErrorIsAnInternalDisplayErrorAndItsCodesMapToRequestFailures() {
        val display = AdDisplay.newBuilder().build()
        StandInAd.failLoads("vungle")
        VungleCachedBannerAd("placement", BannerAdConfig(), direct, display).show()
        idle()
        StandInAd.failLoads("vungle", false)
        assertEquals(RequestFailure.INTERNAL, display.displayEventStream.firstEventFuture.get()!!.error!!.requestFailure)
        with(VungleUtils) {
            assertEquals(RequestFailure.NO_FILL, VungleException(VungleException.NO_SERVE).toRequestFailure())
            assertEquals(RequestFailure.NETWORK_ERROR, VungleException(11).toRequestFailure())
        }
    }

    /**
     * load() returns a fresh wrapper and fetch future per call, and sets OguryInterstitialListener
     * before calling load(), so the load callbacks have the future to complete.
     * results(ad.display) is attached after the load but before show(), in time to catch the
     * single display result.
     */
    @Test
    fun oguryInterstitialLoadsShowsReportsAndMapsNoFillAndNotReady() {
        val (_, activity) = foreground()
        fun load(): Pair<OguryInterstitialCachedAd, SettableFuture<DisplayableFetchResult>> {
            val ad = OguryInterstitialCachedAd(OguryInterstitialAd(activity, "unit"), "unit", activity, AdDisplay.newBuilder().build())
            val fetch = SettableFuture.create<DisplayableFetchResult>()
            ad.interstitial.setListener(OguryInterstitialListener(fetch, ad))
            ad.interstitial.load()
            return ad to fetch
        }
        val (ad, fetch) = load()
        val results = results(ad.display)
        assertSame(ad, fetch.get()!!.cachedAd)
        ad.show()
        idle()
        assertSame(DisplayResult.SUCCESS, results.single())
        assertTrue(ad.display.billableImpressionListener.get()!!)
        clickAndClose()
        assertTrue(ad.display.clickEventStream.firstEventFuture.get()!!)
        assertTrue(ad.display.closeListener.get()!!)

        // The second pair is built under failLoads("ogury"): its fetch fails with NO_FILL, and
        // showing that wrapper gives a NOT_READY error result.
        StandInAd.failLoads("ogury")
        val (failed, failedFetch) = load()
        StandInAd.failLoads("ogury", false)
        assertEquals(RequestFailure.NO_FILL, failedFetch.get()!!.fetchFailure!!.errorType)
        assertEquals(DisplayResult.ErrorType.NOT_READY, failed.show().displayEventStream.firstEventFuture.get()!!.error!!.errorType)
    }

    /**
     * The wrapper handed out by show() returns bannerLazy.value as its real view, the same
     * instance, so the cached ad and its wrapper share one lazily created banner.
     */
    @Test
    fun oguryBannerGivesItsViewThroughItsBannerWrapper() {
        val (_, activity) = foreground()
        val ad = OguryCachedBannerAd(OguryApiWrapper(), "unit", activity, AdDisplay.newBuilder().build())
        val wrapper = ad.show().displayEventStream.firstEventFuture.get()!!.bannerWrapper!!
        assertSame(ad.bannerLazy.value, wrapper.getRealBannerView())
    }
}
