// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package k7

/** A player listener. */
interface b_2 {
    fun m()
    fun w()
}
