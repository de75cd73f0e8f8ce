// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package n7

/** A decoder reuse evaluation. */
class i_2
