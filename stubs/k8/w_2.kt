// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package k8

/** The media source event dispatcher; [a_2] is a window index [a_2.a] with its period id [a_2.b]. */
open class w_2 {
    open fun C(windowIndex: Int, mediaPeriodId: u_2.b_2?, info: o_2?, data: r_2?) {}
    open fun A(windowIndex: Int, mediaPeriodId: u_2.b_2?, info: o_2?, data: r_2?) {}
    open fun B(windowIndex: Int, mediaPeriodId: u_2.b_2?, data: r_2?) {}

    class a_2(@JvmField val a: Int, @JvmField val b: u_2.b_2?)
}
