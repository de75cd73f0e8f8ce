package androidx.activity

import android.app.Activity
import android.util.Log
import android.webkit.WebView

import androidx.appcompat.app.h_2
import androidx.appcompat.widget.Toolbar
import androidx.work.CoroutineWorker

import com.chartboost.sdk.impl.q8_2
import com.velvovik.internal.services.c_2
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

import futures.FutureBase

import logging.ErrorLog

import media.LoadingPeriod

import playback.PlaybackRenderer

import tasks.TaskOwner

import text.TextCharsets
import text.TextFunctions

/** Runs the task selected by [kind] on [target]. */
class e_2(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Any kind outside 0 to 28 falls to the last branch, so an unexpected value gives a cast
        // failure there rather than doing nothing.
        when (kind) {
            0 -> (target as ComponentActivity).invalidateMenu()
            1 -> n_2.a(target as n_2)
            2 -> (target as Toolbar).k()
            3 -> {
                val owner = target as TaskOwner
                // This kind always throws, after the cast has already checked the target type.
                throw NullPointerException()
            }
            4 -> {
                val worker = target as CoroutineWorker
                // The result is completed with null only when the future was cancelled.
                if (worker.d.c is FutureBase.Cancelled) {
                    worker.c.a(null)
                }
            }
            5 -> com.applovin.exoplayer2.m.a.i_2.a(target as com.applovin.exoplayer2.m.a.i_2)
            6 -> q8_2.a(target as q8_2)
            7 -> {
                val owner = target as c_2
                owner.c = true
                if (com.velvovik.internal.services.o_2.k) Log.d("CAS.AI", "Activity Paused")
                // Sets a deadline ten seconds after the pause.
                com.velvovik.internal.services.o_2.i?.d = System.currentTimeMillis() + 10000L
            }
            8 -> {
                val info = target as com.velvovik.internal.services.k_2
                try {
                    // Runs a blocking network read, so this kind must not be run on the main
                    // thread; use closes the stream even when parsing fails.
                    URL("https://icanhazip.com/").openStream().use { input ->
                        val bytes = h_2.U1(input)
                        val ip = TextFunctions.trimmed(String(bytes, TextCharsets.DEFAULT)).toString()
                        // Any colon is taken as IPv6 and stored without further checks.
                        if (TextFunctions.containsChar(ip, ':')) {
                            info.h = ip
                        } else {
                            val ipv4 = Pattern.compile("^([0-9]+?\\.){3}([0-9]+)$")
                            if (ipv4.matcher(ip).matches()) info.g = ip
                            else Log.w("CAS.AI", "Invalid ip: '" + ip +"'")
                        }
                    }
                } catch (t: Throwable) {
                    // Any failure, including malformed responses, is logged and swallowed, so the
                    // fields stay unchanged.
                    ErrorLog.logFailure(t, "Call public API to find global IP: ", t)
                }
            }
            9 -> {
                val weak = target as WeakReference<*>
                // The weak reference may already be cleared, in which case nothing happens.
                val ad = weak.get() as com.velvovik.mediation.bidding.e_2?
                if (ad != null) {
                    // The state changes before the manager is told, and that still happens when no
                    // manager is found.
                    ad.s(2)
                    val manager = ad.`getManager$com_velvovik_sdk_android`() as? com.velvovik.internal.bidding.c_2
                    if (manager != null) {
                        manager.c("Loaded ads is expired after 30 minutes", ad)
                        manager.e.l()
                    }
                }
            }
            10 -> TapjoyAdapter.a_2.a(target as Activity)
            11 -> {
                val task = target as Function0<*>
                task.invoke()
            }
            12 -> ScheduledAdapterTask.execute(target as ScheduledAdapterTask)
            13  -> DeferredAdapterTask.execute(target as DeferredAdapterTask)
            14 -> {
                val info = target as NetworkTestInfo
                if (info.enabled) {
                    with(info.network) {
                        // Flips the persisted test mode: it turns on unless the current state is
                        // explicitly true.
                        if (adapter.hasTestMode()) adapter.setTestModePersistently(testModeState?.second != true)
                        refresh()
                    }
                }
            }
            15 -> {
                val d = target as EventCollector
                val eventTime = d.currentEventTime()
                // Sends an event with code 1028, then flushes listeners so it goes out at once.
                d.sendEvent(
                    eventTime, 1028, RuleChecker(eventTime, 1)
                )
                d.listeners.flushEvents()
            }
            16 -> {
                val d = target as LoadingPeriod
                // Skips loading once released, since a pending post can run after release.
                if (!d.released) {
                    d.callback.continueLoading(d)
                }
            }
            17 -> {
                val d = target as PlaybackRenderer
                // The flag is set first so that the update runs even if nothing else changed.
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
