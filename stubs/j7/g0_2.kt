// Stand-in for ExoPlayer's internals under the obfuscated package j7: only the called members.
package j7

/** The player's internal loop; [c] delivers a message to its target. */
class g0_2 {
    companion object {
        @JvmStatic fun c(message: f1_2) {}
    }
}

/** A player message. */
class f1_2

/** A playback failure. */
class n_2 : Exception()
