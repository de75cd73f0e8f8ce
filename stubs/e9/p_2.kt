// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package e9

/** The player's log. */
object p_2 {
    @JvmStatic fun d(tag: String, message: String, error: Throwable?) = android.util.Log.e(tag, message, error)
}
