// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package player

import android.os.Bundle

/** A media item, kept as its bundle; [LiveConfiguration] is its live playback setting. */
class MediaItem(val bundle: Bundle?) : Bundleable {
    class LiveConfiguration(val bundle: Bundle) : Bundleable {
        companion object {
            @JvmField val CREATOR = Bundleable.Creator { LiveConfiguration(it) }
        }
    }

    companion object {
        @JvmField val EMPTY = MediaItem(null)
        @JvmField val CREATOR = Bundleable.Creator { MediaItem(it) }
    }
}
