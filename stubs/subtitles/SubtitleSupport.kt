// Stand-in for ExoPlayer's classes under their renamed names: only the named types.
package subtitles

class SubtitleSupport {
    interface Listener
}
