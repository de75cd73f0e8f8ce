// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package source

class SourceEvents {
    /** Hears a media source's events; the source's calls are its own. */
    interface Listener
}
