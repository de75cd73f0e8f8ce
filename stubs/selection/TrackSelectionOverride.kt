// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package selection

import player.Bundleable
import source.TrackGroup

/** The tracks chosen from one group. */
class TrackSelectionOverride(val mediaTrackGroup: TrackGroup, val trackIndices: List<Int>) : Bundleable {
    /**
     * Indices go unchecked here; ExoPlayer's constructor throws for one outside the group.
     */
    companion object {
        const val KEY_TRACK_GROUP = "0"
        const val KEY_TRACKS = "1"
    }
}
