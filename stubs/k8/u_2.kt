// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package k8

/** A media source; [b_2] is a media period id. */
class u_2 {
    class b_2
}
