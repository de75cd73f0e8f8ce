// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package player

/** The player; [Listener] is told of its events. */
interface Player {
    interface Listener {
        /**
         * Abstract here; ExoPlayer's Listener gives it an empty default.
         */
        fun onRenderedFirstFrame()

        fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

        fun onAvailableCommandsChanged(availableCommands: Any?) {}

        fun onMediaMetadataChanged(metadata: MediaMetadataHolder?) {}

        fun onCues(cues: text.CueSet?) {}

        fun onCues(cues: List<*>) {}

        fun onEvents(player: Player?, events: Events) {}

        fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

        fun onMetadata(metadata: com.google.android.exoplayer2.metadata.Metadata) {}

        fun onVideoSizeChanged(videoSize: video.VideoSize) {}
    }

    /** The events of one round, as a flag set. */
    class Events(val flags: util.FlagSet)
}
