// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package k8

/** The progressive media source, told of the source's timeline. */
open class b0_2 {
    open fun s(durationUs: Long, isSeekable: Boolean, isLive: Boolean) {}
}
