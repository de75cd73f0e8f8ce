// Stand-in for an InMobi SDK internal (com.inmobi.media), which can't be had here: it runs an action on the
// main thread.
package com.inmobi.media

import android.os.Handler
import android.os.Looper

object b0_2 {
    @JvmStatic
    fun c(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
    }
}
