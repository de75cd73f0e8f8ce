// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package player

/** A rating; its type is stored under [KEY_TYPE]. */
abstract class Rating : Bundleable {
    companion object {
        const val KEY_TYPE = "0"
    }
}
