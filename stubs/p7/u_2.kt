// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package p7

/** A seek map; [b_2] is the unseekable one. */
interface u_2 {
    val durationUs: Long
    val isSeekable: Boolean

    class b_2(override val durationUs: Long) : u_2 {
        override val isSeekable: Boolean get() = false
    }
}
