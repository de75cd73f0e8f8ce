// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package f9

/** A video size. */
class n_2(@JvmField val width: Int, @JvmField val height: Int)
