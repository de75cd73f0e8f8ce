/*
 * Dispatches callbacks from many interfaces to one target, with kind choosing the branch in
 * methods that several interfaces share. Each branch casts target to the type it needs, and most
 * methods forward straight to a static or instance method on it. The larger methods invert a
 * transfer curve and settle an auction expiration by logging and notifying a snapshot of its
 * callbacks. Others record when a placement was shown, or size and pad a view from the window
 * insets and the window width.
 */
package ui.graphics

import android.graphics.ColorSpace
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowMetrics

import com.velvovik.internal.integration.IntegrationPageActivity
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.VerifiableSettableFuture
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.tasks.OnSuccessListener
import com.my.target.InstreamResearch
import com.my.target.ads.BaseInterstitialAd
import com.my.target.b6_2
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.NativeBannerAd
import com.my.target.p3_2
import com.my.target.u2_2
import com.my.target.w2_2
import com.my.target.w3_2
import com.yandex.mobile.ads.common.InitializationListener

import player.MediaMetadataHolder
import player.Player

import adapters.AuctionHolder
import adapters.PlacementShow
import adapters.TimeFormatter
import adapters.TrackingCallback

import app.color.DoubleFunction
import app.color.RgbColorSpace

import events.EventConsumer
import events.ListenerGroup

import expressions.VariableProvider

import androidx.core.graphics.Insets

import text.CueSet

import util.MathUtils

import variables.VariableController

import androidx.core.view.OnApplyWindowInsetsListener as ApplyInsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsWrapper

internal class ResultRouter(val target: Any?, val kind: Int) : DoubleFunction,
    InitializationListener, com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    com.applovin.exoplayer2.c.i_2.a_2, ApplyInsetsListener, SettableFuture.Listener<Any?>,
    VerifiableSettableFuture.b_2, OnSuccessListener<Any?>,
    ListenerGroup.Event<Any?>, EventConsumer<Any?>, u2_2.b_2, com.my.target.l_2.b_2, com.my.target.v0_2.a_2,
    VariableProvider {

    override fun a(value: Any?): Any? {
        // value is cast as Boolean?, so a null value passes through to NetworkAdapter.c unchanged.
        return NetworkAdapter.c(target as NetworkAdapter?, value as Boolean?)
    }

    /**
     * target is the exception handed to the listener's e method; a null target passes null.
     */
    override fun accept(listener: Any?) {
        (listener as com.google.android.exoplayer2.drm.e_2.a_2)
            .e(target as Exception?)
    }

    override fun d() {
        (target as w3_2).k()
    }

    /**
     * kind 0 uses the platform color space's EOTF. Other kinds clamp the input to [min, max]
     * before applying the inverse curve: with min 0 and max 1, an input of 1.3 is evaluated as
     * 1.0.
     */
    override fun transfer(x: Double): Double {
        when (kind) {
            0 -> {
                return (target as ColorSpace.Rgb).eotf.applyAsDouble(x)
            }

            else -> {
                val space = target as RgbColorSpace
                // Clamp to the color space range, then apply the inverse curve
                return space.inverseCurve
                    .transfer(androidx.core.math.MathUtils.clamp(x, space.min, space.max))
            }
        }
    }

    /**
     * Returns null both when no variable has this name and when the found variable's value is
     * itself null, and callers cannot tell these apart.
     */
    override fun get(variableName: String): Any? {
        (target as VariableController).variableSource.findVariable(variableName)?.let {
            return it.getValue()
        }
        return null
    }

    override fun invoke(listener: Any?) {
        // kind 3 forwards to a_2.h. kind 11 passes the metadata holder to the listener, and any
        // other kind passes the cue set, null included.
        when (kind) {
            3 -> com.applovin.exoplayer2.a.a_2.h(
                target as com.applovin.exoplayer2.a.b_2.a_2?,
                listener as com.applovin.exoplayer2.a.b_2?
            )

            11 -> (target as MediaMetadataHolder?).let {
                (listener as Player.Listener).onMediaMetadataChanged(
                    it
                )
            }

            else -> (target as CueSet?).let {
                (listener as Player.Listener).onCues(
                    it
                )

            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(result: Any?, error: Throwable?) {
        when (kind) {
            // kind 6 forwards the future, result and error to a_2.a. kind 8 settles an auction
            // holder, and any other kind records a placement show.
            6 -> com.fyber.fairbid.common.concurrency.a_2.a(target as SettableFuture<Any?>?, result, error)
            8 -> (target as AuctionHolder).let {
                // Decided once from error, so the log line and every callback below follow the
                // same branch.
                val isExpirationReachedCallback: Boolean = com.fyber.fairbid.common.concurrency.a_2.a(error)
                val mTracking: TrackingCallback = it.tracking

                if (isExpirationReachedCallback) {
                    Logger.debug(
                        "ExpirableObjectWrapper - AuctionData - Expiration reached" +
                                " - started at ${
                            TimeFormatter.format(mTracking.startedAt)
                        } for ${
                            TimeFormatter.format(mTracking.duration())
                        }"
                    )
                } else {
                    // Remaining time is startedAt + duration - now in milliseconds: a start of
                    // 1000, a duration of 5000 and a current time of 4000 give 2000.
                    Logger.debug(
                        "ExpirableObjectWrapper - AuctionData - Canceling the expiration" +
                                " - started at ${
                            TimeFormatter.format(mTracking.startedAt)
                        } for ${
                            TimeFormatter.format(mTracking.duration())
                        }, remaining time ${
                            TimeFormatter.format(
                                (mTracking.startedAt + mTracking.duration()) -
                                        System.currentTimeMillis()
                            )
                        } "
                    )
                }

                // Snapshot the callbacks and clear the list before notifying them
                val workingList: List<AuctionHolder.Callback> = it.callbacks.toList()
                // Clearing before the loop means each callback fires at most once per completion.
                // Callbacks added while others are being notified stay in the list for a later
                // completion instead of joining this pass.
                it.callbacks.clear()

                workingList
                    .forEach { callback ->
                        if (isExpirationReachedCallback) {
                            callback.onExpired()
                        } else {
                            callback.onCancelled()
                        }
                    }
            }

            else -> (target as PlacementShow).let {
                // Only an exact true result updates lastShowTime; false or null leave the previous
                // time in place.
                val shown = result as Boolean?
                if (shown == true) {
                    it.lastShowTime = System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * Always reports success to the wrapped callback; this path has no failure branch.
     */
    override fun onInitializationCompleted() {
        (target as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * target must be a one-argument function, and the result is passed to it unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> @JvmSuppressWildcards Unit).invoke(result)
    }

    override fun releaseOutputBuffer(outputBuffer: com.applovin.exoplayer2.c.i_2?) {
        com.applovin.exoplayer2.i.c_2
            .a(target as com.applovin.exoplayer2.i.c_2?, outputBuffer as com.applovin.exoplayer2.i.k_2?)
    }

    override fun a(coreCallback: com.my.target.o_2?, error: String?) {
        when (kind) {
            // kind 14 forwards to InstreamResearch.a, 15 to handleResult, 16 to NativeAd.a and all
            // others to NativeBannerAd.a. The nullable casts let a null callback through.
            14 -> InstreamResearch.a(
                target as InstreamResearch?,
                coreCallback as w2_2?,
                error
            )

            15 -> (target as BaseInterstitialAd).handleResult(coreCallback as p3_2?, error)
            16 -> NativeAd.a(target as NativeAd?, coreCallback as b6_2?, error)
            else -> NativeBannerAd.a(target as NativeBannerAd?, coreCallback as b6_2?, error)
        }

    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsWrapper): WindowInsetsWrapper {
        (target as IntegrationPageActivity)
            .let {
                // 135 selects the inset types applied as padding
                val insets: Insets = windowInsets.getInsets(135)

                val view: View = v!!

                val density: Float = view.context.resources.displayMetrics.density

                // API 30 and later read the current window bounds; older versions fall back to the
                // deprecated default display metrics.
                val size = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val currentWindowMetrics: WindowMetrics = it.getWindowManager().currentWindowMetrics
                    val bounds: Rect = currentWindowMetrics.bounds
                    Size(
                        bounds.width(),
                        bounds.height(),
                    )
                } else {
                    val displayMetrics = DisplayMetrics()
                    val display: Display =
                        @Suppress("DEPRECATION") (it.getWindowManager().defaultDisplay)
                    display.getMetrics(displayMetrics)
                    Size(
                        displayMetrics.widthPixels,
                        displayMetrics.heightPixels,
                    )
                }

                // Available width in dp once the side insets are removed
                val widthDp: Int = MathUtils.roundToInt(
                    (size.width - insets.left - insets.right) / density
                )

                val layoutParams: ViewGroup.LayoutParams = v.layoutParams
                // A MATCH_PARENT (-1) view is narrowed to a fixed 500 dp once the available width
                // reaches 600 dp: 1200 px at density 2 with no side insets gives 600 dp and a
                // width of 1000 px. A fixed-width view goes back to MATCH_PARENT below 600 dp, and
                // the break makes that loop run at most once.
                if (layoutParams.width == -1) {
                    if (widthDp >= 600) {
                        // Adding 0.5 before toInt rounds the positive pixel width to the nearest
                        // whole pixel.
                        layoutParams.width = (500f * density + 0.5f).toInt()

                        v.layoutParams = layoutParams
                    }
                } else while (widthDp < 600) {
                    layoutParams.width = -1

                    v.layoutParams = layoutParams
                    break
                }

                // The insets become the view's padding, and returning CONSUMED reports them as
                // fully used.
                v.setPadding(
                    insets.left,
                    insets.top,
                    insets.right,
                    insets.bottom
                )

                return WindowInsetsWrapper.CONSUMED
            }
    }
}
