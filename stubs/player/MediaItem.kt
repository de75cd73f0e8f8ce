// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package player

import android.os.Bundle

/** A media item, kept as its bundle; [LiveConfiguration] is its live playback setting. */
class MediaItem(val bundle: Bundle?) : Bundleable {
    class LiveConfiguration(val bundle: Bundle) : Bundleable {
        /** The live offsets and playback speeds the setting holds. */
        constructor(targetOffsetMs: Long, minOffsetMs: Long, maxOffsetMs: Long, minSpeed: Float, maxSpeed: Float) : this(Bundle().apply {
            putLong(KEY_TARGET_OFFSET_MS, targetOffsetMs)
            putLong(KEY_MIN_OFFSET_MS, minOffsetMs)
            putLong(KEY_MAX_OFFSET_MS, maxOffsetMs)
            putFloat(KEY_MIN_SPEED, minSpeed)
            putFloat(KEY_MAX_SPEED, maxSpeed)
        })

        companion object {
            const val KEY_TARGET_OFFSET_MS = "0"
            const val KEY_MIN_OFFSET_MS = "1"
            const val KEY_MAX_OFFSET_MS = "2"
            const val KEY_MIN_SPEED = "3"
            const val KEY_MAX_SPEED = "4"
            @JvmField val CREATOR = Bundleable.Creator { LiveConfiguration(it) }
        }
    }

    companion object {
        /**
         * No bundle here; ExoPlayer's MediaItem.EMPTY is a default-built item.
         */
        @JvmField val EMPTY = MediaItem(null)
        @JvmField val CREATOR = Bundleable.Creator { MediaItem(it) }
    }
}
