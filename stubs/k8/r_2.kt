// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package k8

/** A load's media data. */
open class r_2
