// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package l7

/** Audio sink events; [a_2] posts them to the listener [a_2.b]. */
class k_2 {
    interface Listener {
        fun f(error: Exception)
        fun l()
        fun d(format: j7.j0_2?, evaluation: n7.i_2?)
    }

    class a_2(@JvmField val b: Listener)
}
