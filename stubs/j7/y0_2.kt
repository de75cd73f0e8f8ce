// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package j7

/** The media source list; [h] is its event listener. */
class y0_2(@JvmField val h: EventListener) {
    interface EventListener {
        fun z(windowIndex: Int, mediaPeriodId: k8.u_2.b_2)
        fun A(windowIndex: Int, mediaPeriodId: k8.u_2.b_2?, info: k8.o_2?, data: k8.r_2?)
        fun B(windowIndex: Int, mediaPeriodId: k8.u_2.b_2?, data: k8.r_2?)
        fun l(windowIndex: Int, mediaPeriodId: k8.u_2.b_2?, info: k8.o_2?, data: k8.r_2?)
        fun t(windowIndex: Int, mediaPeriodId: k8.u_2.b_2?, error: Exception?)
        fun s(windowIndex: Int, mediaPeriodId: k8.u_2.b_2)
    }

    class a_2(@JvmField val `this$0`: y0_2)
}
