// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target

import android.content.Context

/** A loader; [g] runs its step. */
open class b0_2 {
    class e_2 {
        /** A callback with no arguments. */
        interface a_2 {
            fun a()
        }
    }

    companion object {
        @JvmStatic fun g(loader: b0_2?) {}
    }
}

/** Runs with a context; [a] starts it. */
open class c4_2 {
    companion object {
        @JvmStatic fun a(task: c4_2?, context: Context?) {}
    }
}

class d_2 {
    /** Told whether a step succeeded. */
    interface a_2 {
        fun a(success: Boolean)
    }
}

class e5_2 {
    /** A step; [a] runs it. */
    open class e_2 {
        open fun a() {}
    }
}

class i6_2 {
    /** Told the context to work in. */
    interface c_2 {
        fun a(context: Context)
    }
}

/** An app wall's response. */
open class l6 : o_2()

/** Told whether a step succeeded; [a] hands it on. */
open class o6 {
    companion object {
        @JvmStatic fun a(target: o6?, success: Boolean) {}
    }
}

/** A view ad's loader; [a] hands it its response. */
open class w8_2 {
    companion object {
        @JvmStatic fun a(loader: w8_2?, response: z8_2?, error: String?) {}
    }
}
