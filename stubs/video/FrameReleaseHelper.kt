// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package video

/** Times video frames against the display's vsync. */
open class FrameReleaseHelper {
    var vsyncDurationNs = -9223372036854775807L
    var vsyncOffsetNs = -9223372036854775807L

    class DisplayHelper {
        /** Told when the default display changed. */
        interface Listener {
            fun onDefaultDisplayChanged(display: android.view.Display?)
        }
    }
}
