// Stand-in for AndroidX WebKit's internals under their renamed names, which no published artifact exposes: only the called members.
package webkit

import android.net.Uri
import android.webkit.WebView
import webbridge.ReplyProxy

/** A message posted from a page. */
open class WebMessage(val data: String?)

class WebMessaging {
    /** Told each message a page posts. */
    interface Listener {
        fun onPostMessage(view: WebView, message: WebMessage, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: ReplyProxy)
    }
}
