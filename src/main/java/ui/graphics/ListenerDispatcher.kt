/*
 * Routes callbacks from many unrelated interfaces into one object, where target holds the receiver
 * and kind picks the branch in methods shared by several interfaces. Each branch casts target, and
 * often the callback argument, to the type it expects. A target that does not match its kind
 * therefore fails with ClassCastException on the first call. Beyond plain forwarding, it evaluates
 * transfer curves for color conversion and settles banner display results by updating controller
 * state and tracking events. It also turns cache progress into a percentage.
 */
package ui.graphics

import android.graphics.ColorSpace

import app.color.DoubleFunction
import app.color.RgbColorSpace
import app.color.TransferParameters

import adapters.BannerAdController
import adapters.BannerEvents

import cache.CacheFiller

import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.my.target.ads.BaseInterstitialAd
import com.my.target.b6_2
import com.my.target.d2_2
import com.my.target.e6
import com.my.target.h6
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.NativeBannerAd
import com.my.target.p3_2

import download.DownloadQueue
import download.MediaDownloader
import download.SingleFileDownloader

import events.ListenerGroup

import media.MediaLoader

import player.Player
import player.PlayerState

import sources.ListSource

import kotlin.math.pow

/**
 * Instances keep no state beyond the two constructor values, so one instance serves only the
 * single target and kind it was built with.
 */
class ListenerDispatcher(
    val target: Any?,
    val kind: Int
) : DoubleFunction,
    com.applovin.exoplayer2.l.p_2.a_2<Any?>, SettableFuture.Listener<Any?>,
    ListenerGroup.Event<Any?>, CacheFiller.ProgressListener, MediaLoader.Callback,
    com.my.target.l_2.b_2, d2_2.a_2, com.my.target.s_2.a_2, com.my.target.q0_2.a_2,
    OnCompleteListener<Any?>, ListSource.Provider {

    override fun a() {
        when (kind) {
            11 -> (target as h6).b()
            else -> (target as com.my.target.r0_2).a()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getList(): List<Any?> {
        // The cast is unchecked: element types are not verified here, so a mismatch surfaces only
        // when elements are read.
        return target as List<Any?>
    }

    /**
     * kind 0 uses the platform color space's OETF, and kind 1 applies the curve and then clamps to
     * [min, max]. Any other kind evaluates a two-piece parametric curve.
     */
    override fun transfer(x: Double): Double {
        when (kind) {
            0 -> {
                return (target as ColorSpace.Rgb).oetf.applyAsDouble(x)
            }

            1 -> {
                val space = target as RgbColorSpace
                // Apply the curve, then clamp to the color space range
                return androidx.core.math.MathUtils.clamp(space.curve.transfer(x), space.min, space.max)
            }

            else -> {
                val curve = target as TransferParameters
                // At or above threshold the result is addend + (x*scale + offset)^gamma; with
                // scale 1, offset 0, gamma 2 and addend 0, an input of 0.5 becomes 0.25. Below
                // threshold it is the line x*slope + linearOffset, so slope 0.1 and linearOffset 0
                // map 0.01 to 0.001. A negative base with a non-integer gamma yields NaN.
                return if (x >= curve.threshold) {
                    x
                        .times(curve.scale)
                        .plus(curve.offset)
                        .pow(curve.gamma)
                        .let { curve.addend + it }
                } else {
                    x * curve.slope + curve.linearOffset
                }
            }
        }
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            // kind 3 forwards target and listener to a_2.p; every other kind passes the
            // PlayerState's availableCommands to the listener.
            3 -> com.applovin.exoplayer2.a.a_2.p(
                target as com.applovin.exoplayer2.a.b_2.a_2?,
                listener as com.applovin.exoplayer2.a.b_2?,
            )

            else -> (target as PlayerState).let {
                (listener as Player.Listener).onAvailableCommandsChanged(
                    it.availableCommands
                )
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        com.my.tracker.obfuscated.o_2.b_2.b(target as com.my.tracker.obfuscated.o_2.c_2?, task)
    }

    override fun a(coreCallback: com.my.target.o_2?, error: String?) {
        when (kind) {
            // kind 9 hands the result to the interstitial, kind 12 to NativeAd.a and any other
            // kind to NativeBannerAd.a. The nullable casts let a null callback through.
            9 -> (target as BaseInterstitialAd).handleResult(coreCallback as p3_2?, error)
            12 -> NativeAd.a(target as NativeAd?, coreCallback as b6_2?, error)
            else -> NativeBannerAd.a(target as NativeBannerAd?, coreCallback as b6_2?, error)
        }

    }

    override fun onComplete(result: Any?, error: Throwable?) {
        when (kind) {
            4 -> BannerView.a(target as BannerView?, result as BannerView.a_2?, error)
            else -> {
                val controller = target as BannerAdController
                val displayResult = result as DisplayResult?
                val placement = controller.placementData
                // There are three outcomes. A successful result stores and attaches its banner
                // wrapper, and a failed result reports its error message. A null result reports
                // the throwable's message, so error must be non-null in that case or the !!
                // throws.
                if (displayResult != null) {
                    if (displayResult.isSuccess) {
                        val bannerWrapper = displayResult.bannerWrapper
                        controller.bannerWrapper = bannerWrapper
                        bannerWrapper?.onBannerAttachedToView()
                        BannerEvents.track(2, placement)
                    } else {
                        controller.onDisplayError(displayResult.errorMessage)
                        BannerEvents.track(3, placement)
                    }
                } else {
                    controller.onDisplayError(error!!.message)
                    BannerEvents.track(7, placement)
                }
                // Runs after every outcome, so observers always see loading cleared together with
                // any newly stored banner wrapper.
                controller.loading = false
                controller.notifyObservers()
            }
        }
    }

    override fun a(value: Boolean) {
        e6.c(target as e6?, value)
    }

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        val listener: MediaDownloader.ProgressListener? = (target as SingleFileDownloader).progressListener
        // Nothing is reported when no listener is set. Otherwise the percentage is bytesCached
        // over requestLength, so 50 of 200 bytes gives 25.0.
        listener?.let {
            // Percentage is unknown (-1) when the total length is unknown or zero
            val percent = if (requestLength != -1L && requestLength != 0L) bytesCached * 100.0f / requestLength else -1.0f
            (it as DownloadQueue.Task).onProgress(requestLength, bytesCached, percent)
        }
    }

}
