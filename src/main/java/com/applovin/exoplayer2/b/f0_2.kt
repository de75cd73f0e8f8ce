/*
 * Runs one of many deferred actions as a Runnable. c picks the case, and run() casts d and e to
 * that case's types before handing them on, mostly to static helpers. A few cases act here
 * instead: building a Mintegral native banner view, recording the integration version, building a
 * Vungle banner and reporting it as a display result, reporting a started mediation network,
 * showing a PAG interstitial, and forwarding player and DRM events. Negative case numbers and any
 * above 26 take the last branch.
 */
package com.applovin.exoplayer2.b

import android.app.Activity
import android.util.Pair
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.impl.n1_2
import com.chartboost.sdk.impl.w6_2
import com.fyber.fairbid.ads.mediation.MediatedNetwork
import com.fyber.fairbid.ads.mediation.MediationStartedListener
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.bb_2
import com.inmobi.media.ca_2
import com.inmobi.media.ea_2
import com.inmobi.media.p5_2
import com.inmobi.media.w9
import com.ironsource.environment.thread.IronSourceThreadManager
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.MBBidNativeHandler
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.Banners
import com.vungle.warren.VungleBanner
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import j7.y0_2
import java.util.concurrent.CountDownLatch
import adapters.VungleBannerWrapper
import adapters.VungleCachedBannerAd
import adapters.VunglePlayCallback

/** Runnable whose work is selected by [c]; [d] and [e] are the two arguments of that work. */
class f0_2(@JvmField val c: Int, @JvmField val d: Any?, @JvmField val e: Any?) : Runnable {

    /**
     * A d or e of the wrong type for its case fails with ClassCastException only here, when the
     * runnable executes.
     */
    override fun run() {
        when (c) {
            0 -> g_2.a_2.g(d as g_2.a_2, e as String)
            1 -> com.applovin.exoplayer2.d.g_2.a_2.d(
                d as com.applovin.exoplayer2.d.g_2.a_2,
                e as com.applovin.exoplayer2.d.g_2
            )
            2 -> com.applovin.exoplayer2.m.n_2.a_2.h(
                d as com.applovin.exoplayer2.m.n_2.a_2,
                e as com.applovin.exoplayer2.m.o_2
            )
            3 -> com.applovin.exoplayer2.m.n_2.a_2.d(
                d as com.applovin.exoplayer2.m.n_2.a_2,
                e as com.applovin.exoplayer2.c.e_2
            )
            4 -> n1_2.d(d as BannerCallback, e as Banner)
            5 -> w6_2.a(d as InterstitialCallback, e as Interstitial)

            // Only the first campaign is used, so an empty list throws IndexOutOfBoundsException.
            // The handler moves into the content object and is cleared from the adapter before the
            // view is built.
            6 -> {
                val campaigns = d as List<*>
                val adapter = e as com.velvovik.adapters.mintegral.MintegralNativeBannerAgent
                val campaign = campaigns[0] as Campaign
                val handler: MBBidNativeHandler? = adapter.handler
                val content = com.velvovik.adapters.mintegral.MintegralNativeContent(campaign, handler, adapter)
                adapter.handler = null
                val view = content.createView(adapter, adapter.size)
                adapter.adView = view
                // content is set only when a view was built, while adView always takes the result, including
                // null.
                if (view != null) {
                    adapter.content = content
                }
            }

            7 -> {
                val casVersion = d as com.velvovik.internal.integration.SdkVersion
                val step = e as com.velvovik.internal.integration.IntegrationStep
                // The received value is stored in the shared IntegrationPageState.version field before the step is
                // notified with it.
                com.velvovik.internal.integration.IntegrationPageState.version = casVersion
                step.show(casVersion)
            }
            // A null markup selects the getBanner overload without markup. Both overloads get a
            // VunglePlayCallback wrapping the adapter.
            8 -> {
                val adapter = d as VungleCachedBannerAd
                val adDisplay = e as AdDisplay
                val markup = adapter.markup
                val config: BannerAdConfig? = adapter.bannerConfig
                val placementId = adapter.instanceId
                val bannerAd: VungleBanner? = if (markup == null) {
                    Banners.getBanner(placementId, config, VunglePlayCallback(adapter))
                } else {
                    Banners.getBanner(placementId, markup, config, VunglePlayCallback(adapter))
                }

                // A built banner is wrapped and sent as a successful DisplayResult before its
                // lifecycle management is disabled. A null banner sends DisplayResult.NOT_READY
                // instead.
                if (bannerAd != null) {
                    val displayAd = VungleBannerWrapper(bannerAd)
                    adDisplay.displayEventStream.sendEvent(DisplayResult(displayAd))
                    bannerAd.disableLifeCycleManagement(true)
                } else {
                    adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
                }

            }
            // Turns the adapter's marketing name and version into a MediatedNetwork for the
            // listener.
            9 -> {
                val listener = d as MediationStartedListener
                val network = e as NetworkAdapter
                val sdkNetwork = MediatedNetwork(network.marketingName, network.marketingVersion)
                listener.onNetworkStarted(sdkNetwork)
            }
            10 -> {
                val ad = d as PAGInterstitialAd
                val activity = e as Activity
                ad.show(activity)
            }
            // The pair must hold an Int and a k8.u_2.b_2; both go to h.s on the object reached
            // through the listener's this$0 field.
            11 -> {
                val listener = d as y0_2.a_2
                val event = e as Pair<*, *>
                listener.`this$0`.h.s(event.first as Int, event.second as k8.u_2.b_2)
            }

            // The dispatcher's F receives both fields, a and b, of the given pair object.
            12 -> {
                val listenerAndHandler = d as com.google.android.exoplayer2.drm.e_2.a_2
                val dispatcher = e as com.google.android.exoplayer2.drm.e_2
                dispatcher.F(listenerAndHandler.a, listenerAndHandler.b)
            }
            13 -> {
                a2.c_2.w(d)
                throw NullPointerException()
            }
            14 -> {
                val listener = d as f9.m_2.a_2
                val counters = e as n7.e_2
                // Acquires the counters' lock once before handing them on.
                synchronized(counters) {}
                listener.b.a(counters)
            }
            // The exception is passed unchanged to i on the listener's b.
            15 -> {
                val listener = d as f9.m_2.a_2
                val error = e as Exception
                listener.b.i(error)
            }
            16 -> com.inmobi.ads.controllers.a_2.a(d as com.inmobi.ads.controllers.a_2, e as bb_2)
            17 -> com.inmobi.ads.controllers.a_2.b(d as com.inmobi.ads.controllers.a_2, e as w9)
            18 -> com.inmobi.ads.controllers.b_2.a(d as com.inmobi.ads.controllers.b_2, e as AdMetaInfo)
            19 -> com.inmobi.ads.controllers.c_2.z(d as com.inmobi.ads.controllers.c_2, e as AdMetaInfo)
            20 -> com.inmobi.ads.controllers.e_2.v(d as com.inmobi.ads.controllers.e_2, e as bb_2)
            21 -> com.inmobi.ads.controllers.e_2.n(d as com.inmobi.ads.controllers.e_2, e as com.inmobi.ads.banner.a_2)
            22 -> ca_2.a(d as ca_2, e as ea_2)
            23 -> p5_2.b(d as p5_2, e as String)

            // The runnable and latch are handed together to IronSourceThreadManager.b.
            24 -> IronSourceThreadManager.b(d as Runnable, e as CountDownLatch)
            25 -> com.yandex.mobile.ads.banner.e_2.e(d as com.yandex.mobile.ads.banner.e_2, e as AdRequestError)
            26 -> com.yandex.mobile.ads.exo.drm.f_2.a_2.e(
                d as com.yandex.mobile.ads.exo.drm.f_2.a_2,
                e as com.yandex.mobile.ads.exo.drm.f_2
            )
            else -> com.yandex.mobile.ads.nativeads.t_2.c(d as com.yandex.mobile.ads.nativeads.t_2, e as NativeAd)
        }
    }
}
