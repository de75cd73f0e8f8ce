// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package source

import player.Bundleable

/** The track groups of a media. */
class TrackGroupArray(val groups: Array<TrackGroup>) : Bundleable {
    constructor() : this(arrayOf())

    companion object {
        const val KEY_TRACK_GROUPS = "0"
    }
}
