/*
 * Uses the same three-value layout as BidDispatchTask, with kind last in the constructor: run
 * casts target, argument and extra to the types its branch needs and passes them on. Most branches
 * forward the three values unchanged to one static method, while kinds 6 and 7 unpack a value and
 * call a member of another object. A value of the wrong type for its kind fails only when run
 * executes. Kinds above 16 reach the last branch, which expects a Set of video ads as target.
 */
package app.dispatch

import android.content.Context
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import j7.t0_2
import adapters.g1_2
import adapters.kb_2

/**
 * Runs one of several deferred calls, selected by [kind], with [target],
 * [argument] and [extra].
 */
class ExtraDispatchTask(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val self = target as QueryInterceptorDatabase
                val query = argument as q3.e_2
                val queryInterceptorProgram = extra as QueryInterceptorProgram
                query.b()
                throw NullPointerException()
            }

            1 -> {
                val self = target as QueryInterceptorDatabase
                val sql = argument as String
                val inputArguments = extra as List<*>
                throw NullPointerException()
            }

            // The values are forwarded in order to a static call on the nested type a_2.
            2 -> com.applovin.exoplayer2.m.n_2.a_2.c(
                target as com.applovin.exoplayer2.m.n_2.a_2,
                argument as com.applovin.exoplayer2.v_2,
                extra as com.applovin.exoplayer2.c.h_2,
            )

            3 -> com.chartboost.sdk.impl.d_2.a(
                target as com.chartboost.sdk.callbacks.AdCallback,
                argument as com.chartboost.sdk.ads.Ad,
                extra as String,
            )

            4 -> com.fyber.fairbid.ads.banner.internal.BannerView.b(
                target as g1_2,
                argument as BannerView,
                extra as android.app.Activity,
            )

            5 -> com.fyber.fairbid.sdk.mediation.adapter.meta.MetaAdapter.a(
                target as com.fyber.fairbid.common.lifecycle.FetchOptions,
                argument as kb_2,
                extra as SettableFuture<*>,
            )

            6 -> {
                val self = target as t0_2
                val data = argument as k9.s_2.a_2
                val callback = extra as k8.u_2.b_2
                // data.e() is evaluated first, and its result is passed with the callback to E on
                // self's c field; if e() throws, E is never called.
                val result = data.e()
                self.c.E(result, callback)
            }

            7 -> {
                val pending = target as k8.w_2.a_2
                val self = argument as k8.w_2
                val handler = extra as k8.r_2
                // In this branch argument, not target, is the receiver: pending's a and b fields
                // are passed in that order, together with the handler, to B.
                self.B(pending.a, pending.b, handler)
            }

            // This task does not count the latch down itself; it only forwards the view, the
            // canvas and the latch to the static call.
            8 -> com.inmobi.media.v1_2.a(
                target as android.view.View,
                argument as android.graphics.Canvas,
                extra as java.util.concurrent.CountDownLatch,
            )

            // Target is a String here and not the object acted on, as it is in kind 12 as well.
            9 -> com.ironsource.adapters.pangle.PangleAdapter.d(
                target as String,
                argument as com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest,
                extra as com.ironsource.adapters.pangle.c_2,
            )

            10 -> com.my.target.f9_2.b(
                target as com.my.target.f9_2,
                argument as String,
                extra as Context,
            )

            11 -> com.my.target.g2_2.e(
                target as com.my.target.g2_2,
                argument as com.my.target.z4,
                extra as Context,
            )

            12 -> com.my.target.w5_2.a(
                target as String,
                argument as com.my.target.nativeads.banners.NativeBanner,
                extra as Context,
            )

            // The load state, the Unity load error and the message text are forwarded unchanged to
            // a static call.
            13 -> LoadOperationState.b(
                target as LoadOperationState,
                argument as UnityAds.UnityAdsLoadError,
                extra as String,
            )

            14 -> com.yandex.mobile.ads.exo.drm.f_2.a_2.c(
                target as com.yandex.mobile.ads.exo.drm.f_2.a_2,
                argument as com.yandex.mobile.ads.exo.drm.f_2,
                extra as Exception,
            )

            15 -> com.yandex.mobile.ads.impl.fi1.a_2.c(
                target as com.yandex.mobile.ads.impl.fi1.a_2,
                argument as com.yandex.mobile.ads.impl.vw,
                extra as com.yandex.mobile.ads.impl.xn,
            )

            // The Context and the bidder-token listener go to a static call together with the jn1
            // instance taken from target.
            16 -> com.yandex.mobile.ads.impl.jn1.a(
                target as com.yandex.mobile.ads.impl.jn1,
                argument as Context,
                extra as com.yandex.mobile.ads.common.BidderTokenLoadListener,
            )

            else -> com.yandex.mobile.ads.impl.w40.m(
                target as Set<com.yandex.mobile.ads.video.playback.model.VideoAd>,
                argument as com.yandex.mobile.ads.video.playback.model.VideoAd,
                extra as com.yandex.mobile.ads.instream.player.ad.error.InstreamAdPlayerError,
            )
        }
    }
}
