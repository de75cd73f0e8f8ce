// Stand-in for ExoPlayer's and WorkManager's internals under their renamed names, whose published classes keep these members private: only the called members.
package playback

/** A renderer that redraws on [update]; [forceUpdate] makes it redraw even when nothing changed. */
open class PlaybackRenderer {
    var forceUpdate = false

    open fun update() {}
}
