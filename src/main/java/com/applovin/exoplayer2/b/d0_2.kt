/*
 * Runs one of many deferred actions as a Runnable: the constructor stores a case number and two
 * untyped arguments, and run() casts both arguments to the types that case expects and hands them
 * on, mostly to a static helper of another class. A few cases keep their logic here instead:
 * starting a consent flow, showing an ad with failure reporting, pruning the tracked activity
 * list, loading an image into a view, and updating a media period from a seek map. A caller must
 * pair each case number with arguments of the matching types, because a mismatch only fails, with
 * ClassCastException, when run() executes.
 */
package com.applovin.exoplayer2.b

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.widget.ImageView
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.impl.i9_2
import com.chartboost.sdk.impl.n1_2
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.google.android.ump.UserMessagingPlatform
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.t1_2
import com.inmobi.media.u1_2
import com.inmobi.media.w9
import com.ironsource.adapters.pangle.PangleAdapter
import com.my.target.j4_2
import com.my.tracker.obfuscated.q0_2
import com.yandex.mobile.ads.impl.g5_2
import com.yandex.mobile.ads.impl.w2_2
import ads.ConsentRequest
import coil.load
import com.velvovik.internal.consent.ConsentManager
import com.velvovik.internal.consent.ConsentPlatform
import com.velvovik.internal.consent.GdprDialogPlatform
import com.velvovik.internal.consent.createPlatform
import com.velvovik.internal.consent.getPreferences
import com.velvovik.internal.services.AppProvider
import com.velvovik.internal.services.SdkServices
import com.velvovik.sdk.base.ThreadUtils
import j7.j0_2
import j7.y0_2
import k8.b0_2

/** Runnable whose work is selected by [c]; [d] and [e] are the two arguments of that work. */
class d0_2(@JvmField val c: Int, @JvmField val d: Any?, @JvmField val e: Any?) : Runnable {

    /**
     * The suppression covers the casts to generic types such as Pair<*, *>, List, Map and a
     * function type, which cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Dispatch depends on c alone, so the meaning of d and e changes from branch to branch;
        // negative numbers and any number above 27 fall into the last branch.
        when (c) {
            0 -> g_2.a_2.b(d as g_2.a_2, e as com.applovin.exoplayer2.c.e_2)
            1 -> g_2.a_2.j(d as g_2.a_2, e as Exception)
            2 -> com.applovin.exoplayer2.d.g_2.a_2.f(
                d as com.applovin.exoplayer2.d.g_2.a_2,
                e as com.applovin.exoplayer2.d.g_2
            )

            3 -> i9_2.c(d as RewardedCallback, e as Rewarded)
            4 -> n1_2.a(d as BannerCallback, e as Banner)
            5 -> startConsentFlow()
            6 -> onShowBackedAd()
            7 -> onActivity()
            8 -> setLowResImageView()
            9 -> AdDisplay.a(d as ActivityProvider, e as ActivityProvider.a_2)
            // The pair's first element must be an Int and its second a k8.u_2.b_2; both go to h.z
            // on the object reached through the listener's this$0 field.
            10 -> {
                val sourceListener = d as y0_2.a_2
                val event = e as Pair<*, *>
                sourceListener.`this$0`.h.z(event.first as Int, event.second as k8.u_2.b_2)
            }
            11 -> {
                val dispatcher = d as l7.k_2.a_2
                val error = e as Exception
                dispatcher.b.f(error)
            }
            // Nothing happens unless manager.p is non-zero and reference.e is false; otherwise the
            // result of manager.e is kept in reference.d and the reference is added to manager.n.
            12 -> {
                val reference = d as com.google.android.exoplayer2.drm.b_2.d_2
                val format = e as j0_2
                val manager = reference.`this$0`
                if (manager.p != 0 && !reference.e) {
                    // When p is non-zero, t must already be set, or the !! throws
                    // NullPointerException.
                    val looper: Looper = manager.t!!
                    reference.d = manager.e(looper, reference.c, format, false)
                    manager.n.add(reference)
                }
            }
            13 -> {
                val helper = d as i8.g_2.a_2
                (e as i8.g_2).notifyDownloads(helper.b.m)
            }
            // A keeps the seek map only while t is null, and otherwise gets a new p7.u_2.b_2 built
            // from the same constant, while B always takes the seek map's own duration. C is true
            // only when H is false and the duration equals that constant, and D becomes 7 in that
            // case and 1 otherwise. For example, with H false and a duration of 5000000, C is
            // false and D is 1.
            14 -> {
                val mediaPeriod = d as k8.a0_2
                val seekMap = e as p7.u_2
                mediaPeriod.A = if (mediaPeriod.t == null) seekMap else p7.u_2.b_2(-9223372036854775807L)
                mediaPeriod.B = seekMap.durationUs
                val unknownLength = !mediaPeriod.H && seekMap.durationUs == -9223372036854775807L
                mediaPeriod.C = unknownLength
                mediaPeriod.D = if (unknownLength) 7 else 1
                val durationUs = mediaPeriod.B
                val seekable = seekMap.isSeekable
                val live = mediaPeriod.C
                (mediaPeriod.i as b0_2).s(durationUs, seekable, live)
                // m() runs only while x is false, after the listener has already been given the
                // duration, seekability and C.
                if (!mediaPeriod.x) {
                    mediaPeriod.m()
                }
            }
            15 -> {
                val dispatcher = d as f9.m_2.a_2
                val videoSize = e as f9.n_2
                dispatcher.b.onVideoSizeChanged(videoSize)
            }
            16 -> InMobiBanner.a(d as InMobiBanner, e as () -> Unit)
            17 -> com.inmobi.ads.controllers.a_2.d(d as com.inmobi.ads.controllers.a_2, e as w9)
            18 -> com.inmobi.ads.controllers.b_2.b(d as com.inmobi.ads.controllers.b_2, e as AdMetaInfo)
            19 -> com.inmobi.ads.controllers.d_2.A(d as com.inmobi.ads.controllers.d_2, e as AdMetaInfo)
            20 -> com.inmobi.ads.controllers.e_2.q(d as com.inmobi.ads.controllers.e_2, e as ByteArray)
            21 -> com.inmobi.ads.controllers.e_2.s(d as com.inmobi.ads.controllers.e_2, e as Map<String, String>)
            22 -> t1_2.a(d as t1_2, e as u1_2)

            23 -> PangleAdapter.c(d as PAGBannerAd, e as PangleAdapter)
            24 -> j4_2.a(d as j4_2, e as Context)
            25 -> q0_2.a(d as q0_2, e as List<Nothing>)
            26 -> com.yandex.mobile.ads.banner.h_2.a(d as com.yandex.mobile.ads.banner.h_2, e as g5_2)
            27 -> com.yandex.mobile.ads.exo.drm.f_2.a_2.f(
                d as com.yandex.mobile.ads.exo.drm.f_2.a_2,
                e as com.yandex.mobile.ads.exo.drm.f_2
            )
            else -> com.yandex.mobile.ads.nativeads.t_2.b(d as w2_2, e as com.yandex.mobile.ads.nativeads.t_2)
        }
    }

    /**
     * Reads the ConsentManager from d and the ConsentRequest from e, then picks an activity and a
     * context and chooses a consent platform. It registers that platform as manager.current and
     * either posts it to the UI thread or reports its status straight away.
     */
    private fun startConsentFlow() {
        val manager = d as ConsentManager
        val request = e as ConsentRequest
        var umpClass: Class<UserMessagingPlatform>? = null

        // The request is cleared before any early return, so it is null on every path out of this method.
        manager.request = null

        // A flow already current means one is running; the method reports 13 and starts no
        // second flow.
        if (manager.current != null) {
            ConsentManager.logStatus(13)
            return
        }

        // With flags equal to 0 no flow starts; the flow finishes with 5 and the reported code is 5 or 4
        // depending on whether CCPA applies.
        if (manager.flags == 0) {
            manager.finishFlow(5)
            ConsentManager.logStatus(
                if (SdkServices.privacySettings.isCcpa) 5 else 4
            )
            return
        }

        // An activity passed in the request sets isActivityExternal to true; otherwise the
        // AppProvider's activity is used and the flag is false. A passed activity also installs a
        // new AppProvider when the provider has no application yet.
        var activity: Activity? = request.activity
        val isActivityExternal: Boolean
        if (activity == null) {
            activity = (SdkServices.contextService as AppProvider).getActivity()
            isActivityExternal = false
        } else {
            if ((SdkServices.contextService as AppProvider).application == null) {
                SdkServices.applyMediationConfig(
                    AppProvider(activity.application, activity)
                )
            }
            isActivityExternal = true
        }
        // The activity's application context comes first, then the provider's application. If both
        // are null, the flow finishes and logs 12, and showing and current stay unchanged.
        val context: Context = activity?.applicationContext
            ?: (SdkServices.contextService as AppProvider).application
            ?: run {
                manager.finishFlow(12)
                ConsentManager.logStatus(12)
                return
            }

        manager.showing = true

        // The class literal fails when the UMP library is not bundled.
        try {
            umpClass = UserMessagingPlatform::class.java
        } catch (ignored: Throwable) {
        }

        // The UMP platform is chosen only when its class loaded and either flags is 2 or the
        // preferences hold the IABTCF_VendorConsents key. An Exception from createPlatform falls
        // through to GdprDialogPlatform.
        val consentFlow: ConsentPlatform = run selectFlow@{
            if (umpClass != null && (manager.flags == 2
                        || getPreferences().contains("IABTCF_VendorConsents"))
            ) {
                if (SdkServices.debugMode) {
                    Log.d("CAS.AI", "The Consent flow: Google User Messaging platform")
                }
                try {
                    return@selectFlow createPlatform(context)
                } catch (ignored: Exception) {
                }
            }
            if (SdkServices.debugMode) {
                Log.d("CAS.AI", "The Consent flow: Simple GDPR platform")
            }
            GdprDialogPlatform()
        }

        consentFlow.shown = false
        consentFlow.privacyUrl = request.url
        consentFlow.activity = activity
        // The platform is told to require an activity only when the caller supplied one in the
        // request.
        consentFlow.requireActivity = isActivityExternal
        manager.current = consentFlow
        val status = consentFlow.getStatus()
        // Status 0 hands the flow to the main thread to run; any other status ends it at once through
        // b(status).
        if (status == 0) {
            ThreadUtils.runOnUi(consentFlow)
        } else {
            consentFlow.notifyResult(status)
        }
    }

    /**
     * Any Throwable from showAd, errors included, is turned into a showFailed call with its
     * toString() and is not rethrown.
     */
    private fun onShowBackedAd() {
        val ad = d as com.velvovik.mediation.AdInstance
        val activity = e as Activity
        try {
            ad.showAd(activity)
        } catch (error: Throwable) {
            ad.showFailed(error.toString())
        }
    }

    /**
     * Compacts the list in place. Cleared references, the given activity and finishing activities
     * are dropped, and the kept entries slide left in their original order. For example, with [A,
     * cleared, B finishing, C] and activity A, C moves to index 0, count becomes 1, and indices 3
     * down to 1 are removed, which leaves [C].
     */
    private fun onActivity() {
        val provider = d as AppProvider
        val activity = e as Activity
        synchronized(provider.activities) {
            var count = 0
            val size = provider.activities.size
            for (i in 0 until size) {
                val weakRef = provider.activities[i]
                val check = weakRef.get() as Activity?
                if (check == null || check == activity || check.isFinishing) continue

                if (count != i) {
                    provider.activities[count] = weakRef
                }
                count++
            }
            if (count < provider.activities.size) {
                val from = provider.activities.lastIndex
                if (count <= from) {
                    // Removing from the end keeps the lower indices valid while the tail shrinks.
                    for (i in from downTo count) {
                        provider.activities.removeAt(i)
                    }
                }
            }
            // The snapshot is rebuilt from the compacted list while the lock is still held.
            provider.activitySnapshot = provider.activities.toList()
        }
    }

    internal fun setLowResImageView() {
        val uri = d as Uri
        val imageView = e as ImageView
        // Coil's load extension queues a request for the Uri and sets the image on the view later;
        // it does not wait for the image.
        imageView.load(uri)
    }
}
