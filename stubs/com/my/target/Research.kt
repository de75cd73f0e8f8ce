// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target

/** An in-stream research's response. */
open class w2_2 : o_2()

/** An ad's view holder; [k] runs its step. */
open class w3_2 {
    open fun k() {}
}

class u2_2 {
    /** A callback with no arguments. */
    interface b_2 {
        fun d()
    }
}

class v0_2 {
    /** A callback with no arguments. */
    interface a_2 {
        fun d()
    }
}

/** An in-stream audio research; [a] hands it its response. */
open class InstreamResearch {
    companion object {
        @JvmStatic fun a(research: InstreamResearch?, response: w2_2?, error: String?) {}
    }
}
