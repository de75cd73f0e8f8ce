// Stand-in for the Unity Ads SDK's internals, which can't be had here: only the called members.
package com.unity3d.services.core.webview

import android.webkit.ValueCallback

/** The SDK's web view; [a] evaluates a script in it. */
open class WebView {
    companion object {
        @JvmStatic fun a(view: WebView, script: String, callback: ValueCallback<*>) {}
    }
}
