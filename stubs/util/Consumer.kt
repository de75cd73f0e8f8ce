// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package util

/** Takes a value. */
interface Consumer {
    fun accept(t: Any?)
}
