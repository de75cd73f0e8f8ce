// Stand-in for the myTracker SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.tracker.obfuscated

/** A handler of a list of results. */
open class q0_2 {
    open fun onResults(results: List<Nothing>) {}
    open fun b(results: List<Any?>) {}

    companion object {
        @JvmStatic fun a(handler: q0_2, results: List<Nothing>) = handler.onResults(results)
        @JvmStatic fun b(handler: q0_2, key: String?, value: String?) {}
    }
}
