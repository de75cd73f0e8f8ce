// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package n7

/** Decoder counters. */
class e_2
