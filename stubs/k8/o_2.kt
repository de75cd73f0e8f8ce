// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package k8

/** A load's event info. */
open class o_2
