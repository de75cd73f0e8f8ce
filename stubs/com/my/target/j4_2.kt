// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target

import android.content.Context

/** A task run with a context. */
open class j4_2 {
    open fun run(context: Context) {}

    companion object {
        @JvmStatic fun a(task: j4_2, context: Context) = task.run(context)
    }
}
