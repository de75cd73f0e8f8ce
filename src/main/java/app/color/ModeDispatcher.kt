/*
 * Bundles many unrelated callback and factory interfaces into one class, where the kind fixed at
 * construction picks the branch that several methods take. Callers create an instance with the
 * kind they need and hand it to whichever interface expects it. Methods such as isValid, accept,
 * createExtractors and both fromBundle variants switch on kind, while the rest ignore it. Each
 * branch casts its argument to the type it expects, so pairing the wrong kind with an argument
 * fails the cast.
 */
package app.color

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup

import codec.CodecInfo
import codec.CodecUtil
import com.applovin.exoplayer2.ac_2
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.ba_2
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.i.w_2
import com.applovin.exoplayer2.x_2
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.mediation.LocationProvider

import extractor.Extractor
import extractor.ExtractorsFactory
import formats.FormatExtractor
import loader.LoadTracker
import mediation.ValueCallback
import player.Bundleable
import player.MediaItem
import player.Player
import player.Rating
import player.Timeline
import player.ToggleRating
import primitives.Ints
import selection.TrackSelectionOverride
import source.TrackGroup
import source.TrackGroupArray
import util.BundleUtil
import util.Consumer
import util.FlagSet
import util.ListenerSet
import util.Preconditions
import validation.ValueValidator
import views.ItemHolder
import views.ItemView
import views.ViewHolderFactory

import java.util.Collections

class ModeDispatcher(@JvmField val kind: Int) :
    DoubleFunction,
    com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2, ValueCallback, LocationProvider.b_2,
    ListenerSet.Event, Bundleable.Creator, ListenerSet.IterationFinishedEvent, Consumer,
    ExtractorsFactory, CodecUtil.ScoreProvider, LoadTracker.Callback, ViewHolderFactory, ValueValidator {

    /**
     * Both branches delegate to b0_2.a with this factory, the URI and the headers, so kind does
     * not change the result here.
     */
    override fun a(uri: Uri, responseHeaders: Map<String, List<String>>): Array<com.applovin.exoplayer2.e.h_2> {
        return when (kind) {
            4 -> b0_2.a(this, uri, responseHeaders)

            else -> b0_2.a(this, uri, responseHeaders)
        }
    }

    /**
     * Ignores the URI and headers and returns a fresh array from getDefaultExtractors on every
     * call.
     */
    override fun getExtractors(uri: Uri?, responseHeaders: Map<String?, List<String?>?>?): Array<Extractor> {
        return getDefaultExtractors()
    }

    /**
     * Kind 4 takes its extractors from d_2.i(), and every other kind takes them from w_2.b().
     */
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        return when (kind) {
            4 -> com.applovin.exoplayer2.e.e.d_2.i()

            else -> w_2.b()
        }
    }

    /**
     * Kind 8 expects an Int and forwards it to Rewarded.c. Every other kind expects a drm e_2.a_2
     * and calls its c(), so a null or wrongly typed update fails the cast.
     */
    override fun accept(update: Any?) {
        return when (kind) {
            8 -> {
                Rewarded.c((update as Int))
            }

            else -> {
                (update as com.google.android.exoplayer2.drm.e_2.a_2).c()
            }
        }
    }

    override fun a(value: Boolean) {
        // Nothing to do.
    }

    override fun apply(x: Double): Double {
        // Identity transfer.
        return x
    }

    override fun onEvent(listener: Any?, flags: FlagSet) {
        // Nothing to do.
    }

    override fun invoke(update: Any?) {
        (update as Player.Listener).onRenderedFirstFrame()
    }

    /**
     * Scores by codec name alone: a name starting with OMX.google gets 1 and any other name gets
     * 0. The prefix test is case-sensitive, so a lowercase omx.google name scores 0.
     */
    override fun getScore(info: Any?): Int {
        val codec = info as CodecInfo
        return if (codec.name.startsWith("OMX.google")) {
            1
        } else {
            0
        }
    }

    /**
     * Kinds 22 and 23 and the default all accept a string of length at least one, so "" fails and
     * "a" passes. Kinds 26 and 27 accept a Long of zero or more, so 0L passes and -1L fails.
     */
    override fun isValid(value: Any?): Boolean {
        return when (kind) {
            22 -> (value as String).isNotEmpty()
            23 -> (value as String).length >= 1
            26 -> (value as Long) >= 0L
            27 -> (value as Long) >= 0L
            else -> (value as String).length >= 1
        }
    }

    override fun createHolder(group: ViewGroup, config: HolderConfig, callbacks: HolderCallbacks): ItemView.Holder {
        return ItemHolder(group, config, callbacks)
    }

    /**
     * Maps kind to the matching static bundle reader; kinds without a case, such as 4 or 8, fall
     * to x_2.c.
     */
    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2 {
        return when (kind) {
            1 -> ac_2.b(bundle)
            2 -> an.a_2.b(bundle)
            3 -> ba_2.b(bundle)
            6 -> com.applovin.exoplayer2.j.c_2.c_3.d(bundle)
            else -> x_2.c(bundle)
        }
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        return when (this.kind) {
            11 -> {
                // Only a bundle whose stored rating type is 0 passes; a missing key reads as -1
                // and fails the check too.
                Preconditions.checkArgument(bundle.getInt(Rating.KEY_TYPE, -1) == 0)
                val isRated = bundle.getBoolean(ToggleRating.KEY_IS_RATED, false)
                // An unrated bundle yields the no-argument ToggleRating, and its stored value key
                // is never read.
                if (isRated) ToggleRating(bundle.getBoolean(ToggleRating.KEY_VALUE, false)) else ToggleRating()
            }

            12 -> {
                // A missing media item bundle falls back to MediaItem.EMPTY rather than null.
                val mediaItem = bundle.getBundle(Timeline.Window.KEY_MEDIA_ITEM)
                    ?.let { MediaItem.CREATOR.fromBundle(it) as MediaItem }
                    ?: MediaItem.EMPTY
                // Absent time keys default to -9223372036854775807L, while the default position
                // and the position in the first period default to 0.
                val presentationStartTime = bundle.getLong(Timeline.Window.KEY_PRESENTATION_START_TIME, -9223372036854775807L)
                val windowStartTime = bundle.getLong(Timeline.Window.KEY_WINDOW_START_TIME, -9223372036854775807L)
                val elapsedRealtimeOffset = bundle.getLong(Timeline.Window.KEY_ELAPSED_REALTIME_EPOCH_OFFSET, -9223372036854775807L)
                val isSeekable = bundle.getBoolean(Timeline.Window.KEY_IS_SEEKABLE, false)
                val isDynamic = bundle.getBoolean(Timeline.Window.KEY_IS_DYNAMIC, false)
                val liveConfiguration = bundle.getBundle(Timeline.Window.KEY_LIVE_CONFIGURATION)
                    ?.let { MediaItem.LiveConfiguration.CREATOR.fromBundle(it) as MediaItem.LiveConfiguration }
                val isPlaceholder = bundle.getBoolean(Timeline.Window.KEY_IS_PLACEHOLDER, false)

                val window = Timeline.Window()
                // Every restored window uses SINGLE_WINDOW_UID and a null third argument, so
                // neither is taken from the bundle.
                window.set(
                    Timeline.Window.SINGLE_WINDOW_UID,
                    mediaItem,
                    null,
                    presentationStartTime,
                    windowStartTime,
                    elapsedRealtimeOffset,
                    isSeekable,
                    isDynamic,
                    liveConfiguration,
                    bundle.getLong(Timeline.Window.KEY_DEFAULT_POSITION, 0L),
                    bundle.getLong(Timeline.Window.KEY_DURATION, -9223372036854775807L),
                    bundle.getInt(Timeline.Window.KEY_FIRST_PERIOD_INDEX, 0),
                    bundle.getInt(Timeline.Window.KEY_LAST_PERIOD_INDEX, 0),
                    bundle.getLong(Timeline.Window.KEY_POSITION_IN_FIRST_PERIOD, 0L)
                )
                // set takes no placeholder argument, so the flag read above is applied afterwards.
                window.isPlaceholder = isPlaceholder
                window
            }

            17 -> {
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(TrackGroupArray.KEY_TRACK_GROUPS)
                // A bundle without the track group list yields an empty TrackGroupArray instead of
                // failing.
                if (parcelableArrayList == null) {
                    TrackGroupArray()
                } else {
                    val fromBundleList =
                        BundleUtil.fromBundleList(TrackGroup.CREATOR, parcelableArrayList) as List<TrackGroup>
                    TrackGroupArray(fromBundleList.toTypedArray())
                }
            }

            else -> {
                // Both the track group bundle and the track index array are required; if either
                // key is missing, !! throws NullPointerException.
                TrackSelectionOverride(
                    TrackGroup.CREATOR.fromBundle(bundle.getBundle(TrackSelectionOverride.KEY_TRACK_GROUP)!!) as TrackGroup,
                    bundle.getIntArray(TrackSelectionOverride.KEY_TRACKS)!!.let { tracks ->
                        if (tracks.isEmpty()) {
                            // An empty index array maps to the shared empty list, and a non-empty
                            // one is wrapped as a list over all its elements, from 0 to its size.
                            Collections.emptyList<Int>()
                        } else {
                            Ints.AsList(tracks, 0, tracks.size)
                        }
                    }
                )
            }
        }
    }

    fun getDefaultExtractors(): Array<Extractor> {
        return arrayOf<Extractor>(FormatExtractor(0))
    }
}
