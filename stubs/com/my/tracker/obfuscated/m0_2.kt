// Stand-in for the myTracker SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.tracker.obfuscated

/** A request of the recommendations; [b_2] hears its result. */
open class m0_2 {
    interface b_2

    companion object {
        @JvmStatic fun b(events: List<*>?, url: String?, callback: b_2?, context: android.content.Context?) {}
    }
}
