// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package player

/** The player; [Listener] is told of its events. */
interface Player {
    interface Listener {
        fun onRenderedFirstFrame()

        fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

        fun onAvailableCommandsChanged(availableCommands: Any?) {}

        fun onMediaMetadataChanged(metadata: MediaMetadataHolder?) {}

        fun onCues(cues: text.CueSet?) {}

        fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

        fun onMetadata(metadata: com.google.android.exoplayer2.metadata.Metadata) {}

        fun onVideoSizeChanged(videoSize: video.VideoSize) {}
    }
}
