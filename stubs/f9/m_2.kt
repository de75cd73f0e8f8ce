// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package f9

/** Video renderer events; [a_2] posts them to the listener [a_2.b]. */
interface m_2 {
    fun onVideoSizeChanged(videoSize: n_2)
    fun q()
    fun a(counters: n7.e_2)
    fun i(error: Exception)
    fun o(format: j7.j0_2?, evaluation: n7.i_2?)

    class a_2(@JvmField val b: m_2)
}
