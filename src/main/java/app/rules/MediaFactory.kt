/*
 * Bundles many single-method callback, factory and validator interfaces into one class. The kind
 * given at construction picks the branch each method takes. A kind that a method does not list
 * falls to that method's last branch, so an instance made for one role still answers the others.
 * No method except invoke reads eventTime.
 */
package app.rules

import adapters.ValueConsumer
import ads.AdPlaybackState
import android.net.Uri
import android.os.Bundle
import app.color.DoubleFunction
import com.applovin.exoplayer2.ab_2
import com.applovin.exoplayer2.aj
import com.applovin.exoplayer2.ax
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.i.ac_2
import com.fyber.fairbid.ads.Interstitial
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.inmobi.media.s0_2
import extractor.DefaultExtractors
import extractor.Extractor
import extractor.ExtractorsFactory
import formats.StreamExtractor
import java.lang.reflect.Constructor
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.withSign
import player.Bundleable as BundleItem
import player.LikeRating
import player.MediaItem
import player.Rating
import util.Preconditions
import util.Consumer
import util.ListenerList
import validation.ValueValidator
import video.ColorInfo
import video.VideoSize

class MediaFactory(val kind: Int, val eventTime: PlaybackListener.EventTime? = null) : ListenerList.Event, DoubleFunction,
    com.applovin.exoplayer2.g_2.a_2,
    com.applovin.exoplayer2.l.h_2,
    com.applovin.exoplayer2.e.l_2,
    ValueConsumer,
    BundleItem.Creator,
    Consumer, DefaultExtractors.ExtensionLoader.ConstructorSupplier,
    ExtractorsFactory,
    OnSuccessListener<Any?>,
    ValueValidator {

    /**
     * Takes the event time first and only reorders the arguments into the primary constructor, so
     * eventTime is non-null here.
     */
    constructor(eventTime: PlaybackListener.EventTime, kind: Int) : this(kind, eventTime)

    override fun a(uri: Uri, responseHeaders: Map<String, List<String>>): Array<com.applovin.exoplayer2.e.h_2> {
        return b0_2.a(this, uri, responseHeaders)
    }

    /**
     * Kind 8 expects an Int, and every other kind expects a callback object. A null or wrongly
     * typed t makes the cast throw.
     */
    override fun accept(t: Any?) {
        when (kind) {
            5 -> (t as com.applovin.exoplayer2.d.g_2.a_2).a()
            8 -> Interstitial.a(t as Int)
            else -> (t as com.google.android.exoplayer2.drm.e_2.a_2).a()
        }
    }

    /**
     * Builds a new one-element array on each call, so changing a returned array does not affect
     * later calls.
     */
    fun defaultExtractors(): Array<Extractor> {
        return arrayOf<Extractor>(
            StreamExtractor(),
        )
    }

    /**
     * The uri and headers are ignored, and each call returns the same set as defaultExtractors.
     */
    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
        return defaultExtractors()
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        return ac_2.e()
    }

    /**
     * Kind 21 accepts anything, including null. Kinds 25 and 26 need a non-negative Long, and
     * every other kind needs a String of at least one character. For example, kind 25 rejects -1L
     * and kind 22 rejects "".
     */
    override fun test(value: Any?): Boolean {
        when (kind) {
            21 -> return true

            22 -> return (value as String).length > 0

            23 -> return (value as String).length >= 1

            24 -> return (value as String).length >= 1

            25 -> return (value as Long).toLong() >= 0

            26 -> return (value as Long).toLong() >= 0

            27 -> return (value as String).length >= 1

            28 -> return (value as String).length >= 1
        }
        return (value as String).length >= 1
    }

    // sRGB transfer function: encoded value to linear value, sign preserved
    override fun toLinear(v: Double): Double {
        // Negative inputs work on the magnitude and mirror positive ones. For example, 0.5 gives
        // (0.9478672985781991*0.5 + 0.05213270142180095)^2.4 ≈ 0.214. The input -0.02 is below
        // 0.04045, so it gives -0.02*0.07739938080495357 ≈ -0.00155.
        val a = abs(v)
        val r = if (a >= 0.04045) {
            (0.9478672985781991 * a + 0.05213270142180095).pow(2.4)
        } else {
            a * 0.07739938080495357
        }
        return r.withSign(v)
    }

    /**
     * Kinds 1 to 4 each pick their own reader, and every other kind uses the last one. A null
     * bundle is passed straight on.
     */
    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2 {
        return when (kind) {
            1 -> ab_2.b(bundle)
            2 -> aj.c(bundle)
            3 -> ax.c(bundle)
            4 -> com.applovin.exoplayer2.b.d_2.b(bundle)
            else -> com.applovin.exoplayer2.o_2.b(bundle)
        }
    }

    /**
     * Kind 0 reports restored keys and every other kind reports removed ones. eventTime is null
     * when the primary constructor was given none.
     */
    override fun invoke(level: Any?) {
        when (kind) {
            0 -> (level as PlaybackListener).onDrmKeysRestored(eventTime)
            else -> (level as PlaybackListener).onDrmKeysRemoved(eventTime)
        }
    }

    override fun onSuccess(t: Any?) {
        s0_2.a(t as AppSetIdInfo)
    }

    // The FLAC extractor is offered only when its native library reports itself available
    override fun loadFlacConstructor():
            Constructor<out Extractor>? {
        // Class.forName throws if the FLAC classes are absent, and nothing here catches that.
        // Comparing with true turns a null or non-Boolean result into a null return.
        return if (true == Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
            .getMethod("isAvailable").invoke(null)
        ) Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
            .asSubclass(Extractor::class.java)
            .getConstructor(Int::class.java)
        else null
    }

    /**
     * Kinds 9, 11, 16 and 18 each build their own type. Every other kind builds a VideoSize, so a
     * wrong kind gives no error.
     */
    override fun fromBundle(bundle: Bundle): BundleItem {
        return when (kind) {
            // A missing offset reads as Long.MIN_VALUE + 1, and a missing speed reads as the most
            // negative finite float.
            9 -> MediaItem.LiveConfiguration(
                bundle.getLong(MediaItem.LiveConfiguration.KEY_TARGET_OFFSET_MS, -9223372036854775807L),
                bundle.getLong(MediaItem.LiveConfiguration.KEY_MIN_OFFSET_MS, -9223372036854775807L),
                bundle.getLong(MediaItem.LiveConfiguration.KEY_MAX_OFFSET_MS, -9223372036854775807L),
                bundle.getFloat(MediaItem.LiveConfiguration.KEY_MIN_SPEED, -3.4028235E38f),
                bundle.getFloat(MediaItem.LiveConfiguration.KEY_MAX_SPEED, -3.4028235E38f)
            )
            11 -> {
                // the bundle must hold a rating of type 3
                Preconditions.checkArgument(bundle.getInt(Rating.KEY_TYPE, -1) == 3)
                // An unrated bundle gives the no-argument LikeRating and ignores the liked flag. A
                // rated bundle with no liked key counts as not liked.
                if (bundle.getBoolean(LikeRating.KEY_RATED, false)) {
                    LikeRating(bundle.getBoolean(LikeRating.KEY_LIKED, false))
                } else {
                    LikeRating()
                }
            }
            16 -> {
                // These reads name no default, so absent keys give 0 or false. The three array
                // reads give null instead.
                val timeUs = bundle.getLong(AdPlaybackState.AdGroup.KEY_TIME_US)
                val count = bundle.getInt(AdPlaybackState.AdGroup.KEY_COUNT)
                val originalCount = bundle.getInt(AdPlaybackState.AdGroup.KEY_ORIGINAL_COUNT)
                val uris = bundle.getParcelableArrayList<Uri>(AdPlaybackState.AdGroup.KEY_URIS)
                val states = bundle.getIntArray(AdPlaybackState.AdGroup.KEY_STATES)
                val durationsUs = bundle.getLongArray(AdPlaybackState.AdGroup.KEY_DURATIONS_US)
                val contentResumeOffsetUs = bundle.getLong(AdPlaybackState.AdGroup.KEY_CONTENT_RESUME_OFFSET_US)
                val isServerSideInserted = bundle.getBoolean(AdPlaybackState.AdGroup.KEY_IS_SERVER_SIDE_INSERTED)
                // Null arrays become empty ones. Their lengths are not checked against count here.
                AdPlaybackState.AdGroup(
                    timeUs,
                    count,
                    originalCount,
                    if (states == null) IntArray(0) else states,
                    if (uris == null) arrayOf<Uri>() else uris.toTypedArray(),
                    if (durationsUs == null) LongArray(0) else durationsUs,
                    contentResumeOffsetUs,
                    isServerSideInserted
                )
            }
            18 -> ColorInfo(
                bundle.getInt(ColorInfo.KEY_COLOR_SPACE, -1),
                bundle.getInt(ColorInfo.KEY_COLOR_RANGE, -1),
                bundle.getInt(ColorInfo.KEY_COLOR_TRANSFER, -1),
                bundle.getByteArray(ColorInfo.KEY_HDR_STATIC_INFO)
            )
            else -> {
                // Absent keys give a 0 by 0 size with rotation 0 and a pixel ratio of 1.0.
                val width = bundle.getInt(VideoSize.KEY_WIDTH, 0)
                val height = bundle.getInt(VideoSize.KEY_HEIGHT, 0)
                val rotation = bundle.getInt(VideoSize.KEY_ROTATION, 0)
                val pixelRatio = bundle.getFloat(VideoSize.KEY_PIXEL_RATIO, 1.0f)
                VideoSize(width, height, rotation, pixelRatio)
            }
        }
    }
}
