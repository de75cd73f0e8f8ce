// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package loader

/** A loader's tracker; its [Callback] is handed to it. */
class LoadTracker {
    interface Callback
}
