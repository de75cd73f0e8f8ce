/*
 * Packs many small deferred jobs into one Runnable. The constructor stores a target object and a
 * numeric kind, and run casts the target to the type that kind expects and performs that job. Most
 * kinds forward the target to a single static or member method. A few carry inline logic, such as
 * marking a tracker paused, looking up the public IP, expiring an ad or switching a network's test
 * mode. The kind must match the target's type, because a mismatch makes the cast throw
 * ClassCastException; any kind above 28 falls through to the final handler.
 */
package androidx.activity

import android.app.Activity
import android.util.Log
import android.webkit.WebView

import androidx.appcompat.widget.Toolbar
import androidx.work.CoroutineWorker

import com.chartboost.sdk.impl.q8_2
import com.velvovik.internal.services.ActivityTracker
import com.velvovik.internal.services.ClientInfo
import com.velvovik.internal.services.SdkServices
import com.fyber.fairbid.sdk.mediation.adapter.TapjoyAdapter
import com.inmobi.ads.InMobiAudio
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.f2_2.b_2.a
import com.inmobi.media.hb_2
import com.inmobi.media.mc_2
import com.inmobi.media.n5
import com.inmobi.media.q6_2
import com.inmobi.media.w9
import com.inmobi.media.y7_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd

import java.net.URL
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.regex.Pattern

import adapters.DeferredAdapterTask
import adapters.NetworkTestInfo
import adapters.ScheduledAdapterTask

import analytics.EventCollector
import app.rules.RuleChecker

import logging.logInternalError

import media.LoadingPeriod

import playback.PlaybackRenderer

import tasks.TaskOwner


/** Runs the task selected by [kind] on [target]. */
class e_2(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ComponentActivity).invalidateMenu()
            1 -> n_2.a(target as n_2)
            2 -> (target as Toolbar).invalidateMenu()
            3 -> {
                val owner = target as TaskOwner
                throw NullPointerException()
            }
            4 -> {
                val worker = target as CoroutineWorker
                // The job is cancelled only when the future was cancelled; both are WorkManager's
                // internal members.
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                if (worker.future.isCancelled) {
                    worker.job.cancel(null)
                }
            }
            5 -> com.applovin.exoplayer2.m.a.i_2.a(target as com.applovin.exoplayer2.m.a.i_2)
            6 -> q8_2.a(target as q8_2)
            7 -> {
                val owner = target as ActivityTracker
                // Pauses this tracker and moves the shared tracker's resume deadline 10000 ms past
                // now, so a call at time 1000 sets 11000. If no shared tracker exists, only the
                // flag is set.
                owner.paused = true
                if (SdkServices.debugMode) Log.d("CAS.AI", "Activity Paused")
                SdkServices.activityTracker?.resumeDeadline = System.currentTimeMillis() + 10000L
            }
            8 -> {
                val info = target as ClientInfo
                // Any failure while fetching or parsing is caught and passed to logInternalError,
                // so this kind does not throw.
                try {
                    // Reads the whole response from the lookup URL and trims it; use closes the
                    // stream even when reading fails.
                    URL(ClientInfo.lookupUrl("https://icanhazip.com/")).openStream().use { input ->
                        val bytes = input.readBytes()
                        val ip = String(bytes, Charsets.UTF_8).trim()
                        // A colon marks an IPv6 answer, which is stored without further checks.
                        // Otherwise the text must be four dot-separated digit groups of any length
                        // before it is stored as ip; anything else only logs a warning.
                        if (ip.contains(':')) {
                            info.ipv6 = ip
                        } else {
                            val ipv4 = Pattern.compile("^([0-9]+?\\.){3}([0-9]+)$")
                            if (ipv4.matcher(ip).matches()) info.ip = ip
                            else Log.w("CAS.AI", "Invalid ip: '" + ip +"'")
                        }
                    }
                } catch (t: Throwable) {
                    logInternalError(t, "Call public API to find global IP: ", t)
                }
            }
            9 -> {
                val weak = target as WeakReference<*>
                // The ad is held through a weak reference, so nothing happens if it is already
                // gone. Otherwise it is expired, and when its manager is a BiddingManager the unit
                // logs the expiry and may reload.
                val ad = weak.get() as com.velvovik.mediation.bidding.BiddingAd?
                if (ad != null) {
                    ad.expire()
                    val manager = ad.manager as? com.velvovik.internal.bidding.BiddingManager
                    if (manager != null) {
                        manager.unit.logWarning("${ad.network} [${ad.placementId}] Loaded ads is expired after 30 minutes")
                        manager.unit.reloadIfAllowed()
                    }
                }
            }
            10 -> TapjoyAdapter.a_2.a(target as Activity)
            11 -> {
                val task = target as Function0<*>
                // Runs an arbitrary callback and discards its result.
                task.invoke()
            }
            12 -> ScheduledAdapterTask.execute(target as ScheduledAdapterTask)
            13  -> DeferredAdapterTask.execute(target as DeferredAdapterTask)
            14 -> {
                val info = target as NetworkTestInfo
                // Only a network whose adapter is on board has its test mode flipped: it turns on
                // unless it is on now.
                if (info.network.adapter.isOnBoard) {
                    info.toggleTestMode(!info.testModeEnabled)
                }
            }
            15 -> {
                val d = target as EventCollector
                // One current time is read and used both as the event time and inside the
                // RuleChecker, and the listeners are flushed only after the event is sent.
                val eventTime = d.currentEventTime()
                d.sendEvent(
                    eventTime, 1028, RuleChecker(eventTime, 1)
                )
                d.listeners.flushEvents()
            }
            16 -> {
                val d = target as LoadingPeriod
                // A released period is skipped, so its callback is never asked to continue loading
                // it.
                if (!d.released) {
                    d.callback.continueLoading(d)
                }
            }
            17 -> {
                val d = target as PlaybackRenderer
                // The flag is set first so that update sees forceUpdate already true.
                d.forceUpdate = true
                d.update()
            }
            18 -> InMobiAudio.a(target as InMobiAudio)
            19 -> com.inmobi.ads.controllers.d_2.z(target as com.inmobi.ads.controllers.d_2)
            20 -> com.inmobi.ads.controllers.e_2.u(target as com.inmobi.ads.controllers.e_2)
            21 -> a.a(target as WebView)
            22 -> hb_2.b(target as HashMap<*, *>)
            23 -> mc_2.a(target as mc_2)
            24 -> n5.d(target as n5)
            25 -> q6_2.a(target as q6_2)
            26 -> w9.b(target as w9)
            27 -> y7_2.A(target as y7_2)
            28 -> com.ironsource.adapters.inmobi.banner.b_2.b(target as InMobiBanner)
            else -> LevelPlayNativeAd.d(target as LevelPlayNativeAd)
        }
    }
}
