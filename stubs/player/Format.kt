// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package player

/** A media format: its sample MIME type. */
class Format(val sampleMimeType: String?)

/** What the player's listeners are told of its state. */
class PlaybackInfo(val playWhenReady: Boolean, val playbackState: Int)
