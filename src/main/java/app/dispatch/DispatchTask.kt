/*
 * Carries an integer kind plus two untyped values, and run casts them to the types the selected
 * branch needs before acting, so each kind fixes what the creator must pass, and a mismatch fails
 * only when run executes. Branches range from single forwarding calls to small routines: notifying
 * table observers, pushing a constraint tracker's state to listeners, completing a SettableFuture
 * from a Callable, loading banners and showing a cached rewarded ad. Branch 8 catches any
 * Throwable and posts a new task through ThreadUtils instead of letting it escape. Branch 19 logs
 * a playback error and rethrows it as an unchecked exception. Kinds above 28 reach the last
 * branch.
 */
package app.dispatch

import a4.e0_2
import android.app.Activity
import android.content.Context
import android.net.Uri
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.callbacks.BannerCallback
import com.chartboost.sdk.impl.n1_2
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.google.android.gms.ads.AdRequest
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.m3_2
import com.inmobi.media.y7_2
import j7.f1_2
import j7.g0_2
import java.lang.ref.WeakReference
import java.util.Arrays
import adapters.AdMobCachedRewardedAd
import adapters.FullScreenCallback
import adapters.GamCachedBannerAd
import adapters.PlacementEvents
import adapters.VungleCachedBannerAd
import adapters.r8_2
import androidx.room.InvalidationTracker
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import com.velvovik.sdk.base.ThreadUtils
import com.vungle.warren.LoadAdCallback

/**
 * Runs one of several deferred calls, selected by [kind], on [target]
 * with [argument].
 */
class DispatchTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Notify every observer of the tracker, except the multi-instance client's own, of the changed tables.
                val self = target as InvalidationTracker
                val tables = argument as Array<String>
                // The table names are copied into a separate array before notifying, so later
                // changes to the caller's array cannot reach the tracker.
                val tableNames = Arrays.copyOf(tables, tables.size)
                // The tracker walks its observers under their map's monitor and skips the
                // multi-instance client's own (remote) observer.
                self.notifyObserversByTableNames(*tableNames)
            }

            1 -> {
                val self = target as QueryInterceptorDatabase
                val query = argument as String
                throw NullPointerException()
            }

            2 -> {
                val command = target as Runnable
                a2.c_2.w(argument)
                throw NullPointerException()
            }

            3 -> {
                // Pass the state's current value to every listener.
                val listenersList = target as List<ConstraintListener<Any?>>
                val state = argument as ConstraintTracker<Any?>
                // state.state is read again for each listener inside the loop, so a listener may
                // see a newer value if the state changes during delivery; an empty list notifies
                // no one.
                listenersList.forEach { it.onConstraintChanged(state.state) }
            }

            4 -> com.applovin.exoplayer2.b.g_2.a_2.h(
                target as com.applovin.exoplayer2.b.g_2.a_2,
                argument as com.applovin.exoplayer2.c.e_2,
            )

            5 -> com.applovin.exoplayer2.l.w_2.a(
                target as com.applovin.exoplayer2.l.w_2,
                argument as com.applovin.exoplayer2.l.w_2.b_2,
            )

            6 -> com.applovin.exoplayer2.m.n_2.a_2.a(
                target as com.applovin.exoplayer2.m.n_2.a_2,
                argument as Exception,
            )

            // The callback and banner are forwarded as they are to a static call; target here is
            // the callback, not the object acted on.
            7 -> n1_2.c(
                target as BannerCallback,
                argument as Banner,
            )

            8 -> {
                val holder = target as com.velvovik.adapters.inmobi.d_2
                val context = argument as Context
                try {
                    (holder.r as com.velvovik.adapters.inmobi.d_2.a_2).e(context, holder)
                } catch (th: Throwable) {
                    // Any Throwable from the call, errors included, is caught and packed with
                    // holder into a new e0_2 built with 8, which is posted through ThreadUtils, so
                    // the failure is dealt with later instead of being thrown out of run.
                    ThreadUtils.post(e0_2(8, holder, th))
                }
            }

            9 -> {
                val casVersion = target as com.velvovik.internal.integration.SdkVersion
                val step = argument as com.velvovik.internal.integration.IntegrationStep
                // The static field is set before step.show runs, so code reached from show already sees
                // the new value.
                com.velvovik.internal.integration.IntegrationPageState.version = casVersion
                step.show(casVersion)
            }

            // Two futures are forwarded to a static call, the target future first and the argument
            // future second.
            10 -> com.fyber.fairbid.common.concurrency.a_2.a(
                target as SettableFuture<*>,
                argument as SettableFuture<*>,
            )

            11 -> com.fyber.fairbid.common.lifecycle.EventStream.a(
                target as com.fyber.fairbid.common.lifecycle.EventStream<*>,
                argument as com.fyber.fairbid.common.lifecycle.EventStream.EventListener<*>,
            )

            12 -> com.fyber.fairbid.mediation.MediationManager.a(
                target as com.fyber.fairbid.mediation.MediationManager,
                argument as android.app.Activity,
            )

            13 -> com.fyber.fairbid.sdk.mediation.adapter.ironsource.IronSourceAdapter.a(
                target as com.fyber.fairbid.sdk.mediation.adapter.ironsource.IronSourceAdapter,
                argument as android.app.Activity,
            )

            14 -> {
                // Load a Vungle banner with the loader's placement settings.
                val loader = target as VungleCachedBannerAd
                val listener = argument as LoadAdCallback
                // instanceId and bannerConfig are read from the loader when the task runs, not
                // when it is created, so values changed while it waited in a queue are the ones
                // used.
                com.vungle.warren.Banners.loadBanner(loader.instanceId, loader.bannerConfig, listener)
            }

            15 -> {
                // Complete the future with the callable's result or its failure.
                val future = target as SettableFuture<Any>
                @Suppress("UNCHECKED_CAST")
                val task = argument as java.util.concurrent.Callable<Any>
                try {
                    // call runs on whatever thread runs this task. Only Exception is caught, so an
                    // Error thrown by the callable escapes run and leaves the future without a
                    // value.
                    future.set(task.call())
                } catch (thrown: Exception) {
                    future.setException(thrown)
                }
            }

            16 -> {
                // Report the request start to both banner listeners.
                val self = target as r8_2
                val event = argument as PlacementEvents.Event
                // Each listener is fetched through get(), which may return null; the safe call
                // skips a null one, so either, both or neither listener may be told. The placement
                // id is turned into text separately for each call.
                self.c.c.get()?.onRequestStart(event.placementId.toString())
                self.d.f.get()?.onRequestStart(event.placementId.toString())
            }

            17 -> {
                // Build the request and load the ad.
                val self = target as GamCachedBannerAd
                val adRequestBuilder = argument as AdRequest.Builder
                // The builder is built only when the task runs, so anything added to it before
                // then ends up in the request.
                self.adView.loadAd(adRequestBuilder.build())
            }

            18 -> {
                // Show the cached rewarded ad, or log that none was loaded.
                val self = target as AdMobCachedRewardedAd
                val activity = argument as Activity

                val loadedAd = self.rewardedAd
                if (loadedAd == null) {
                    // With no loaded ad, the branch only logs: no callback is created and nothing
                    // is shown.
                    Logger.error("AdMobCachedRewardedAd - Rewarded ad was not loaded")
                } else {
                    if (self.adapter.isAdTransparencyEnabledFor(Constants.AdType.REWARDED)) {
                        // The interceptor is registered only when ad transparency is enabled for
                        // rewarded ads, and this happens before show is called.
                        self.activityProvider.a(self.rewardedAdActivityInterceptor)
                    }
                    val fullScreenContentCallback = FullScreenCallback(self)
                    // The same callback object is set on the ad and also passed to show.
                    loadedAd.fullScreenContentCallback = fullScreenContentCallback
                    loadedAd.show(activity, fullScreenContentCallback)
                }
            }

            19 -> {
                // Deliver the message; a playback failure is rethrown unchecked.
                val self = target as g0_2
                val message = argument as f1_2
                try {
                    // Only j7.n_2 is caught; it is logged under the ExoPlayerImplInternal tag and
                    // then wrapped in a RuntimeException, so run fails with an unchecked
                    // exception.
                    g0_2.c(message)
                } catch (error: j7.n_2) {
                    e9.p_2.d(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        error,
                    )
                    throw RuntimeException(error)
                }
            }

            20 -> {
                val self = target as com.google.android.exoplayer2.drm.e_2
                val surface = argument as com.google.android.exoplayer2.drm.e_2.a_2
                // The argument's a and b fields are passed to y in that order.
                self.y(surface.a, surface.b)
            }

            21 -> {
                // Clear the flag, then handle the URI.
                val self = target as p8.b_2.b_3
                val uri = argument as Uri
                self.k = false
                self.b(uri)
            }

            22 -> com.inmobi.ads.controllers.a_2.a(
                target as Context,
                argument as com.inmobi.ads.controllers.a_2,
            )

            23 -> com.inmobi.ads.controllers.a_2.k.b(
                target as com.inmobi.ads.controllers.a_2,
                argument as WeakReference<*>,
            )

            24 -> com.inmobi.ads.controllers.c_2.y(
                target as com.inmobi.ads.controllers.c_2,
                argument as AdMetaInfo,
            )

            25 -> com.inmobi.ads.controllers.e_2.o(
                target as com.inmobi.ads.controllers.e_2,
                argument as AdMetaInfo,
            )

            26 -> com.inmobi.ads.controllers.e_2.m(
                target as com.inmobi.ads.controllers.e_2,
                argument as String,
            )

            // As in kind 22, target is not the receiver here: the WindowInsets and the Context are
            // handed to a static call.
            27 -> m3_2.a(
                target as android.view.WindowInsets,
                argument as Context,
            )

            28 -> y7_2.C(
                target as y7_2,
                argument as AdMetaInfo,
            )

            else -> com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd.c(
                target as com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd,
                argument as com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo,
            )
        }
    }
}
