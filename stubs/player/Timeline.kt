// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package player

/** A timeline; [Window] is one window of it. */
class Timeline {
    class Window : Bundleable {
        var uid: Any? = null
        var mediaItem: MediaItem? = null
        var manifest: Any? = null
        var presentationStartTimeMs = 0L
        var windowStartTimeMs = 0L
        var elapsedRealtimeEpochOffsetMs = 0L
        var isSeekable = false
        var isDynamic = false
        var liveConfiguration: MediaItem.LiveConfiguration? = null
        var defaultPositionUs = 0L
        var durationUs = 0L
        var firstPeriodIndex = 0
        var lastPeriodIndex = 0
        var positionInFirstPeriodUs = 0L
        var isPlaceholder = false

        fun set(uid: Any?, mediaItem: MediaItem?, manifest: Any?, presentationStartTimeMs: Long, windowStartTimeMs: Long,
                elapsedRealtimeEpochOffsetMs: Long, isSeekable: Boolean, isDynamic: Boolean,
                liveConfiguration: MediaItem.LiveConfiguration?, defaultPositionUs: Long, durationUs: Long,
                firstPeriodIndex: Int, lastPeriodIndex: Int, positionInFirstPeriodUs: Long): Window {
            this.uid = uid
            // A null item stays null in this stub, unlike ExoPlayer, whose Window.set stores an
            // empty placeholder media item instead.
            this.mediaItem = mediaItem
            this.manifest = manifest
            this.presentationStartTimeMs = presentationStartTimeMs
            this.windowStartTimeMs = windowStartTimeMs
            this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs
            this.isSeekable = isSeekable
            this.isDynamic = isDynamic
            // ExoPlayer's set also marks the window live when this configuration is non-null; this
            // stub has no live flag.
            this.liveConfiguration = liveConfiguration
            this.defaultPositionUs = defaultPositionUs
            this.durationUs = durationUs
            this.firstPeriodIndex = firstPeriodIndex
            this.lastPeriodIndex = lastPeriodIndex
            this.positionInFirstPeriodUs = positionInFirstPeriodUs
            isPlaceholder = false
            return this
        }

        companion object {
            @JvmField val SINGLE_WINDOW_UID = Any()
            const val KEY_MEDIA_ITEM = "1"
            const val KEY_PRESENTATION_START_TIME = "2"
            const val KEY_WINDOW_START_TIME = "3"
            const val KEY_ELAPSED_REALTIME_EPOCH_OFFSET = "4"
            const val KEY_IS_SEEKABLE = "5"
            const val KEY_IS_DYNAMIC = "6"
            const val KEY_LIVE_CONFIGURATION = "7"
            const val KEY_IS_PLACEHOLDER = "8"
            const val KEY_DEFAULT_POSITION = "9"
            const val KEY_DURATION = "10"
            const val KEY_FIRST_PERIOD_INDEX = "11"
            const val KEY_LAST_PERIOD_INDEX = "12"
            const val KEY_POSITION_IN_FIRST_PERIOD = "13"
        }
    }
}
