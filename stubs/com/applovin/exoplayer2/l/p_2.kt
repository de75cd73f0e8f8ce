// Stand-in for the AppLovin SDK's repackaged player listener set (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.l

import java.util.concurrent.CopyOnWriteArraySet

class p_2 {
    /** An event handed to each listener. */
    fun interface a_2<T> {
        fun invoke(listener: T)
    }

    companion object {
        /** Handles a message of the set's handler; true when it was the set's. */
        @JvmStatic
        fun c(set: p_2?, message: android.os.Message): Boolean = false

        /** Hands the event to every listener of the set; the event code is the caller's. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun b(listeners: CopyOnWriteArraySet<*>?, eventCode: Int, event: a_2<*>?) {
            listeners?.forEach { (event as a_2<Any?>?)?.invoke(it) }
        }
    }
}
