// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package j7

/** A media format. */
class j0_2
