// Stand-in for the Unity Ads SDK's web bridge, which can't be had here: only the called members.
package com.unity3d.services.core.webview.bridge

import android.net.Uri
import android.webkit.WebView
import webbridge.ReplyProxy
import webkit.WebMessage

/** Hands a page's invocation to the SDK. */
open class WebViewBridgeInterface {
    open fun onHandleCallback(view: WebView, message: WebMessage, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: ReplyProxy) {}
    open fun onHandleInvocation(view: WebView, message: WebMessage, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: ReplyProxy) {}
}
