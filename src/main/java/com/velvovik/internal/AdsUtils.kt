package com.velvovik.internal

import android.view.View
import android.view.ViewGroup
import com.velvovik.internal.impl.AdsSettings

/**
 * Helpers shared by the mediation code.
 */
internal object AdsUtils {

    fun detachFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * The load timeout of a whole waterfall for a loading mode: 25 s for the fast modes (0 and 1),
     * 50 s otherwise. A negative mode counts as 2.
     */
    fun timeoutOf(mode: Int): Int = if (mode == 0 || mode == 1) 25_000 else 50_000

    /**
     * The base of the retry back-off after a failed load, in ms.
     */
    fun retryBaseInterval(settings: AdsSettings): Int = if (settings.mediationTimeout == 0) 50_000 else 100_000
}
