// Stand-in for the mediation's InMobi adapter (obfuscated), which ships apart from the mediation and is not in this project: only the called members.
package com.velvovik.adapters.inmobi

import android.content.Context

/** The adapter; [r] is the part that starts the InMobi SDK. */
open class d_2 {
    @JvmField var r: Any? = null

    interface a_2 {
        fun e(context: Context, adapter: d_2)
    }
}
