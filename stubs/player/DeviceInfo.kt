// Stand-in for ExoPlayer's classes under their renamed names: only the named types.
package player

/** The playback device's description. */
open class DeviceInfo

class PlaybackQueue {
    interface Listener
}
