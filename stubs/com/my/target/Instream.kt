// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target

/** An in-stream audio ad's response. */
open class r2_2 : o_2()

/** A loader; [g] runs its step. */
open class g5_2 {
    class b_2 {
        /** A callback with no arguments. */
        interface a_2 {
            fun a()
        }
    }

    companion object {
        @JvmStatic fun g(loader: g5_2?) {}
    }
}

/** A loader; [a] runs its step. */
open class l2_2 {
    companion object {
        @JvmStatic fun a(loader: l2_2?) {}
    }
}

class z6_2 {
    /** A callback with no arguments. */
    interface a_2 {
        fun a()
    }
}
