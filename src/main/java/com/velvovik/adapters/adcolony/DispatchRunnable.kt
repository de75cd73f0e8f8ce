/*
 * Packs a target, a payload and an extra value together with an integer opcode, so that one
 * Runnable class can carry many different deferred calls. run switches on the opcode, casts the
 * three stored values to the types that branch expects, and forwards them. If the opcode and the
 * stored values do not match, a ClassCastException appears only when the runnable executes, not
 * when it is built. Opcode 0 finishes an AdColony bid request, 1 shows a consent platform, 2
 * creates an AppLovin banner view, and 3 through 15 forward to various SDK methods.
 */
package com.velvovik.adapters.adcolony

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Pair
import android.webkit.ValueCallback
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinSdk
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.velvovik.internal.consent.ConsentManager
import com.velvovik.internal.consent.ConsentPlatform
import com.velvovik.mediation.bidding.BidRequest
import com.inmobi.media.d2_2
import com.inmobi.media.f2_2
import com.inmobi.media.n5
import com.inmobi.media.p5_2
import com.inmobi.media.w9
import com.ironsource.adapters.pangle.PangleAdapter
import com.my.tracker.obfuscated.q0_2
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.core.webview.WebView
import com.yandex.mobile.ads.impl.kd0
import com.yandex.mobile.ads.impl.zc0
import e9.i0_2
import f9.m_2
import j7.j0_2
import j7.y0_2
import k8.r_2
import k8.u_2
import l7.k_2
import n7.i_2
import adapters.AppLovinCachedBannerAd
import retrofit2.Call
import retrofit2.Callback

class DispatchRunnable : Runnable {
    /**
     * The opcode is fixed at construction and selects the branch that run executes.
     */
    @JvmField
    val opcode: Int

    @JvmField
    val target: Any?

    @JvmField
    val payload: Any?

    @JvmField
    val extra: Any?

    constructor(target: Any?, payload: Any?, extra: Any?, opcode: Int) {
        this.opcode = opcode
        this.target = target
        this.payload = payload
        this.extra = extra
    }

    /**
     * A call whose second argument is typed String? resolves to this constructor, which stores
     * that argument as extra. The first constructor stores its second argument as payload.
     */
    constructor(target: Any?, extra: String?, payload: Any?, opcode: Int) {
        this.opcode = opcode
        this.target = target
        this.extra = extra
        this.payload = payload
    }

    /**
     * Fixes the opcode at 10, the Pangle banner branch in run, so these argument types are always
     * paired with the branch that expects them.
     */
    constructor(
        extra: String?,
        target: PAGBannerRequest?,
        payload: com.ironsource.adapters.pangle.a_2?
    ) {
        opcode = 10
        this.extra = extra
        this.target = target
        this.payload = payload
    }

    override fun run() {
        // Opcodes 0 through 15 are handled explicitly. Every other value falls to the final
        // branch, which treats payload as a retrofit Callback and calls onFailure with target as
        // the Call and extra as the Throwable.
        when (opcode) {
            0 -> (target as AdColonyBidAgent).also {
                val request = payload as BidRequest
                val token = extra as String?
                try {
                    // requestBid can throw JSONException or a cast exception. Any Throwable is
                    // turned into onRequestFailed, so the bid fails instead of the exception
                    // escaping run.
                    it.requestBid(request, token)
                } catch (e: Throwable) {
                    it.onRequestFailed(e.localizedMessage ?: "Request failed")
                }
            }
            1 -> (target as ConsentManager).also {
                val platform = payload as ConsentPlatform
                val activity = extra as Activity
                // The platform is shown only if it is still the manager's current platform and the
                // activity is still the one it holds. A runnable queued before either of these
                // changed therefore does nothing.
                if (it.current == platform && activity == platform.activity) {
                    platform.show(activity)
                }
            }
            2 -> (target as AppLovinCachedBannerAd).also { banner ->
                val sdk = payload as AppLovinSdk
                val activity = extra as Activity
                val bannerSize = banner.adSize
                banner.host as AppLovinCachedBannerAd.DefaultBannerHost
                // The new view uses the banner's own size and instanceId and is stored back on the
                // banner.
                banner.bannerView = AppLovinAdView(sdk, bannerSize, banner.instanceId, activity)
            }
            // From here to opcode 15, each branch only casts and forwards. Casts written as X? let
            // a null through, while the non-nullable casts throw on null.
            3 -> (target as y0_2.a_2).also {
                val pair = payload as Pair<*, *>
                it.`this$0`.h.B(pair.first as Int, pair.second as u_2.b_2?, extra as r_2?)
            }
            4 -> (target as k_2.a_2).also {
                i0_2.a_6
                val listener = it.b
                listener.l()
                listener.d(payload as j0_2?, extra as i_2?)
            }
            5 -> (target as m_2.a_2).also {
                i0_2.a_6
                val listener = it.b
                listener.q()
                listener.o(payload as j0_2?, extra as i_2?)
            }
            6 -> com.inmobi.ads.controllers.a_2.a(
                target as com.inmobi.ads.controllers.a_2,
                payload as () -> Any?,
                extra as (Any?) -> Any?
            )
            7 -> f2_2.b_2.a(
                target as d2_2,
                payload as Handler,
                extra as f2_2.b_2
            )
            8 -> n5.a(
                target as n5,
                payload as w9,
                extra as Context
            )
            // Here extra is passed before payload, the reverse of most branches. The same applies
            // to opcode 12.
            9 -> p5_2.c(target as p5_2, extra as String?, payload as String?)
            10 -> PangleAdapter.g(
                extra as String?,
                target as PAGBannerRequest?,
                payload as com.ironsource.adapters.pangle.a_2?
            )
            11 -> com.my.tracker.obfuscated.m_2.o(
                target as com.my.tracker.obfuscated.m_2,
                payload as com.my.tracker.obfuscated.m_2.b_2,
                extra as List<*>
            )
            12 -> q0_2.b(target as q0_2, extra as String?, payload as String?)
            13 -> ShowOperationState.d(
                target as ShowOperationState,
                payload as UnityAds.UnityAdsShowError,
                extra as String?
            )
            14 -> WebView.a(
                target as WebView,
                extra as String, payload as ValueCallback<*>
            )
            15 -> kd0.a_2.a(target as kd0.a_2, payload as kd0, extra as zc0)
            else -> (payload as Callback<Any?>).onFailure(
                target as Call<Any?>,
                extra as Throwable
            )
        }
    }

}
