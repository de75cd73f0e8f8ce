/*
 * Wraps one target object and a kind code behind many callback interfaces, so a single class can
 * serve as a player, codec, ad mediation or variable-lookup listener. Each method casts the
 * target, and usually its argument, to the type that callback needs, then forwards to it. The
 * methods a, invoke and onComplete also switch on kind. Target and kind are fixed at construction,
 * so the caller must pair them correctly: a target of the wrong type for the method invoked throws
 * ClassCastException.
 */
package app.color

import codec.CodecInfo
import codec.CodecUtil
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.tasks.OnSuccessListener
import com.my.target.g5_2
import com.my.target.instreamads.InstreamAudioAd
import com.my.target.l2_2
import com.my.target.r2_2
import com.my.target.z6_2
import com.yandex.mobile.ads.common.InitializationListener

import expressions.VariableProvider
import mediation.AdFetchTracker
import mediation.DefaultAdFetchTracker
import mediation.PromptSession
import mediation.RequestWatcher
import player.Format
import player.PlaybackInfo
import player.Player
import util.ListenerSet
import variables.VariableController
import video.VideoSize
import views.ExpressionResolver

import kotlin.math.pow

class SwitchedCallback(@JvmField val target: Any, @JvmField val kind: Int) :
    DoubleFunction,
    InitializationListener, com.applovin.exoplayer2.l.p_2.a_2<Any?>, OnSuccessListener<Any?>,
    SettableFuture.Listener<Any?>, ListenerSet.Event, CodecUtil.ScoreProvider, g5_2.b_2.a_2,
    com.my.target.l_2.b_2, z6_2.a_2, VariableProvider, ExpressionResolver.VariableLookup {
    /**
     * Kind 12 passes the target to g5_2.g, and every other kind passes it to l2_2.a, so the target
     * must be of the type that kind expects.
     */
    override fun a() {
        when (this.kind) {
            12 -> {
                g5_2.g(this.target as g5_2)
            }

            else -> {
                l2_2.a(this.target as l2_2)
            }
        }
    }

    /**
     * Looks the name up in the controller's variable source; an unknown name gives null rather
     * than an error.
     */
    override fun get(variableName: String): Any? {
        val variable =
            (this.target as VariableController).variableSource.findVariable(variableName)
        return variable?.getValue()
    }

    override fun getScore(info: Any?): Int {
        val format = this.target as Format
        val codec = info as CodecInfo
        // Scores 1 only when two conditions hold. The codec's MIME type must equal the format's
        // sample MIME type or its alternative, and the codec must report the format supported with
        // the false flag. Every other case scores 0.
        return if (codec.mimeType == format.sampleMimeType || codec.mimeType == CodecUtil.alternativeMimeType(format)) {
            if (codec.isFormatSupported(format, false)) {
                1
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * Each kind sends a different listener event; kinds other than 2, 8 and 9 treat the target as
     * a VideoSize.
     */
    override fun invoke(update: Any?) {
        return when (this.kind) {
            2 -> {
                com.applovin.exoplayer2.a.a_2.m(
                    this.target as com.applovin.exoplayer2.a.b_2.a_2, update as com.applovin.exoplayer2.a.b_2
                )
            }

            8 -> {
                val playbackInfo = this.target as PlaybackInfo
                val listener = update as Player.Listener
                // Reads playWhenReady and playbackState from the target at the moment the event
                // fires, not when this object was built.
                listener.onPlayerStateChanged(playbackInfo.playWhenReady, playbackInfo.playbackState)
            }

            9 -> {
                val target = this.target as Metadata
                val listener = update as Player.Listener
                listener.onMetadata(target)
            }

            else -> {
                val videoSize = this.target as VideoSize
                (update as Player.Listener).onVideoSizeChanged(videoSize)
            }
        }
    }

    /**
     * Works piecewise on the break point threshold × slope. At or above it, the result is
     * (x^(1/gamma) − offset) / scale; below it, the result is x / slope. With threshold 0.1 and
     * slope 2, the break falls at 0.2, so x = 0.1 gives 0.05.
     */
    override fun apply(x: Double): Double {
        val p = this.target as TransferParameters

        if ((x >= p.threshold * p.slope)) {
            return ((x.pow(1.0 / p.gamma) - p.offset) / p.scale)
        } else {
            return (x / p.slope)
        }
    }

    /**
     * Only kind 4 uses the error argument; the other kinds decide from result alone, and kind 5
     * ignores both.
     */
    override fun onComplete(result: Any?, error: Throwable?) {
        return when (this.kind) {
            5 -> {
                val watcher = this.target as RequestWatcher
                val requestId = watcher.requestId
                watcher.listener.report(watcher.name, requestId)

                Unit
            }

            6 -> {
                val tracker = this.target as DefaultAdFetchTracker
                // isFetching is cleared before any outcome is handled, so every path below leaves
                // the tracker not fetching.
                val fetchResult = result as FetchResult?
                tracker.isFetching = false
                val adUnit = tracker.adUnit
                // A success sets the tracker available with status 2. A no-fill posts message 10
                // with the unit's details to the main-thread bus and sets status 3 without
                // recording a failure. Any other failure, a missing failure or a null result
                // records a failure and sets status 7.
                fetchResult?.also { fetched ->
                    if (fetched.isSuccess) {
                        tracker.isAvailable = true
                        AdFetchTracker.updateStatus(2, adUnit)
                    } else {
                        tracker.markUnavailable()
                        fetched.fetchFailure?.also { failure ->
                            if (failure.errorType === RequestFailure.NO_FILL) {
                                val eventBusMainThread = EventBus.eventBusMainThread
                                eventBusMainThread.sendMessage(
                                    eventBusMainThread.obtainMessage(10).apply {
                                        obj = adUnit.details
                                    }
                                )
                                AdFetchTracker.updateStatus(3, adUnit)
                            } else {
                                tracker.setFailure(failure)
                                AdFetchTracker.updateStatus(7, adUnit)
                            }
                        } ?: run {
                            tracker.setFailure(FetchFailure.UNKNOWN)
                            AdFetchTracker.updateStatus(7, adUnit)
                        }
                    }
                } ?: run {
                    tracker.markUnavailable()
                    tracker.setFailure(FetchFailure.UNKNOWN)
                    AdFetchTracker.updateStatus(7, adUnit)
                }
                // Observers are notified once after every outcome, including the null-result path.
                tracker.notifyObservers()

                Unit
            }

            4 -> {
                // Kind 4 hands both result and error to UserSessionTracker.a.
                UserSessionTracker.a(this.target as UserSessionTracker, result as Boolean?, error)

                Unit
            }

            else -> {
                val session = this.target as PromptSession
                // Only an explicit true records the success time; false and null both set the
                // close listener to false.
                if ((result as Boolean?) == true) {
                    val currentTimeMillis = System.currentTimeMillis()
                    session.lastSuccessTime = currentTimeMillis
                } else {
                    session.callbacks.closeListener.set(false)
                    Unit
                }
            }
        }
    }

    override fun onInitializationCompleted() {
        val intent = this.target as InitializationCompleteCallback
        // Always reports success to the wrapped callback.
        intent.onInitializationSucceeded()
    }

    override fun a(ad: com.my.target.o_2?, value: String?) {
        // The ad must be an r2_2; a null or any other type fails the cast.
        InstreamAudioAd.a(this.target as InstreamAudioAd, ad as r2_2, value)
    }

    /**
     * The target must be a one-argument function, and the result is passed to it unchanged.
     */
    override fun onSuccess(result: Any?) {
        (this.target as (Any?) -> Unit).invoke(result)
    }
}
