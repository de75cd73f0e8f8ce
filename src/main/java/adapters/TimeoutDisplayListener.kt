/*
 * Serves both as a listener for a future's completion and as a callback for a Yandex internal
 * type. invoke passes owner, display and result to a Yandex helper with casts, so those fields
 * must hold the matching types. onComplete sends the stored result to the display stream when the
 * exception passes a check, and otherwise logs that the display timeout was canceled.
 */
package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.yandex.mobile.ads.impl.fo
import com.yandex.mobile.ads.impl.m90
import com.yandex.mobile.ads.impl.xc0

class TimeoutDisplayListener(
    val result: Int,
    val owner: Any?,
    val display: Any?
) : SettableFuture.Listener<Boolean>, m90.a_2<com.yandex.mobile.ads.impl.k9_2> {

    override fun invoke(listener: com.yandex.mobile.ads.impl.k9_2) {
        fo.r(owner as com.yandex.mobile.ads.impl.k9_2.a_2, display as xc0, result, listener)
    }

    override fun onComplete(result: Boolean?, exception: Throwable?) { // result : Boolean or null, exception: Throwable or null
        // A null exception, or one the check rejects, takes the cancel branch; in the other branch
        // display must be an AdDisplay.
        if (exception?.let { if (!com.fyber.fairbid.common.concurrency.a_2.a(it)) null else it } != null) {
            (display as AdDisplay).displayEventStream.sendEvent(DisplayResult(this.result))
        } else {
            Logger.debug("PlacementShow - Display timeout has been canceled")
        }
    }
}
