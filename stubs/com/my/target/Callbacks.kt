// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target

/** A step; [a] runs it. */
open class g7_2 {
    open fun a() {}
}

class n0_2 {
    /** A callback with no arguments. */
    interface a_2 {
        fun a()
    }
}

class z9_2 {
    /** A callback with no arguments. */
    interface d_2 {
        fun a()
    }
}
