// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

import android.webkit.WebView

class f2_2 {
    class b_2 {
        /** Releases a web view. */
        class a {
            companion object {
                @JvmStatic fun a(webView: WebView) = webView.destroy()
            }
        }
    }
}
