// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package k8

/** The progressive media period: seek map [A], duration [B], live [C], data type [D], icy headers [t], length known [H], prepared [x], listener [i]. */
open class a0_2 {
    @JvmField var A: p7.u_2? = null
    @JvmField var B = 0L
    @JvmField var C = false
    @JvmField var D = 0
    @JvmField var t: Any? = null
    @JvmField var H = false
    @JvmField var x = false
    @JvmField var i: Any? = null

    open fun m() {}
}
