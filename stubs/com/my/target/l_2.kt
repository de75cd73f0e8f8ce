// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target

/** Loads a section's ads; [a] runs it. */
open class l_2 {
    /** Told the response of a request, or its error. */
    interface b_2 {
        fun a(response: o_2?, error: String?)
    }

    companion object {
        @JvmStatic fun a(loader: l_2?, section: z4?, context: android.content.Context?) {}
    }
}

/** An ad section; [a_2] is told of its view ad. */
open class z4 {
    interface a_2
}
