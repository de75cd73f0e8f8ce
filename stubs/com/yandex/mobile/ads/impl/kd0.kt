// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated), which can't be had here: only the called members.
package com.yandex.mobile.ads.impl

/** A loader; [a_2] posts its results to it. */
open class kd0 {
    open fun onLoaded(request: q90?, response: zc0?) {}
    open fun onFailed(request: q90?, response: zc0?) {}

    open class a_2 {
        companion object {
            @JvmStatic fun b(dispatcher: a_2?, loader: kd0?, request: q90?, response: zc0?) { loader?.onLoaded(request, response) }
            @JvmStatic fun c(dispatcher: a_2?, loader: kd0?, request: q90?, response: zc0?) { loader?.onFailed(request, response) }
            @JvmStatic fun a(dispatcher: a_2, loader: kd0, response: zc0) { loader.onLoaded(null, response) }
        }
    }
}
