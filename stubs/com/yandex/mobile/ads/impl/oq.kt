// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated), which can't be had here: only the called members.
package com.yandex.mobile.ads.impl

/** A loader of a url; [d] hands it a result. */
open class oq {
    open fun onResult(url: String?, listener: va.b_2?) {}

    companion object {
        @JvmStatic fun d(result: kotlin.jvm.internal.Ref.ObjectRef<*>?, loader: oq?, url: String?, listener: va.b_2?) {
            loader?.onResult(url, listener)
        }
    }
}
