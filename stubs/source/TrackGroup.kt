// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package source

import android.os.Bundle
import player.Bundleable

/** A group of tracks, kept as its bundle. */
class TrackGroup(val bundle: Bundle) : Bundleable {
    companion object {
        @JvmField val CREATOR = Bundleable.Creator { TrackGroup(it) }
    }
}
