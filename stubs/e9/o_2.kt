// Stand-in for the ExoPlayer internals under their obfuscated names, which no published artifact has: only the called members.
package e9

/** The listener set: [a_2] is an event, [c_2] a listener's holder. */
class o_2 {
    interface a_2 {
        fun invoke(listener: Any?)
    }

    /** Collects the event flags of one iteration. */
    class FlagsBuilder {
        val flags = ArrayList<Int>()
        fun a(flag: Int) { flags += flag }
    }

    /** A listener [a], its pending flags [b], whether it had an event [c] and whether it was released [d]. */
    class c_2(@JvmField val a: Any?) {
        @JvmField val b = FlagsBuilder()
        @JvmField var c = false
        @JvmField var d = false
    }
}
