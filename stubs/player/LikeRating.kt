// Stand-in for ExoPlayer's classes under their renamed names: only the called members.
package player

/** A thumbs up or down rating (type 3), unrated when made without a value. */
class LikeRating private constructor(val isRated: Boolean, val isLiked: Boolean) : Rating() {
    constructor() : this(false, false)
    constructor(isLiked: Boolean) : this(true, isLiked)

    companion object {
        const val KEY_RATED = "1"
        const val KEY_LIKED = "2"
    }
}
