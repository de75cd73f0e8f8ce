// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package player

/** A media's metadata, as the player's listeners are told it. */
open class MediaMetadataHolder
