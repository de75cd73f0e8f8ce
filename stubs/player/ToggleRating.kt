// Stand-in for ExoPlayer's classes under their renamed names, whose published versions keep these constructors and keys private: only the called members.
package player

/** A heart rating (type 0), unrated when made without a value. */
class ToggleRating private constructor(val isRated: Boolean, val value: Boolean) : Rating() {
    constructor() : this(false, false)
    constructor(value: Boolean) : this(true, value)

    companion object {
        const val KEY_IS_RATED = "1"
        const val KEY_VALUE = "2"
    }
}
