// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated ad unit controllers)
package com.inmobi.ads.controllers

import com.inmobi.media.w9

/** The base ad unit controller; its statics post its callbacks. */
open class a_2 {
    open fun onAdLoaded(result: w9) {}

    /** Posts the controller's callbacks for a listener it holds weakly. */
    object k {
        @JvmStatic fun b(controller: a_2, listener: java.lang.ref.WeakReference<*>) {}
    }

    companion object {
        @JvmStatic fun d(controller: a_2, result: w9) = controller.onAdLoaded(result)
        @JvmStatic fun a(controller: a_2, error: com.inmobi.media.bb_2) {}
        @JvmStatic fun a(context: android.content.Context, controller: a_2) {}
        @JvmStatic fun b(controller: a_2, result: w9) = controller.onAdLoaded(result)
        /** Runs the action and hands its result to the callback. */
        @JvmStatic fun a(controller: a_2, action: () -> Any?, callback: (Any?) -> Any?) { callback(action()) }
    }
}
