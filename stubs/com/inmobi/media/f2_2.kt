// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

import android.webkit.WebView

class f2_2 {
    open class b_2 {
        companion object {
            /** Posts the task's step for the owner on the handler. */
            @JvmStatic fun a(owner: d2_2, handler: android.os.Handler, task: b_2) {}
        }

        /** Releases a web view. */
        class a {
            companion object {
                @JvmStatic fun a(webView: WebView) = webView.destroy()
            }
        }
    }
}
