// Stand-in for Yandex Mobile Ads SDK internals (com.yandex.mobile.ads.impl, obfuscated), which can't be had
// here: a listener set's event ([m90.a_2]) and the display result it hands to a listener.
package com.yandex.mobile.ads.impl

/** An ad's display, as the listeners see it. */
class xc0(val name: String)

/** A listener of ad display results, sent by [a_2] sources. */
interface k9_2 {
    interface a_2

    fun onDisplayResult(source: a_2, display: xc0, result: Int)

    /** A request's response, from its source. */
    fun onResponse(source: a_2?, request: q90?, response: zc0?) {}
}

class m90 {
    /** An event handed to each listener of a set. */
    fun interface a_2<T> {
        fun invoke(listener: T)
    }

    companion object {
        /** Hands the event to every listener of the set; the event code is the caller's. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun b(listeners: java.util.concurrent.CopyOnWriteArraySet<*>?, eventCode: Int, event: a_2<*>?) {
            listeners?.forEach { (event as a_2<Any?>?)?.invoke(it) }
        }
    }
}

object fo {
    /** Hands a display result from its source to a listener. */
    @JvmStatic
    fun r(source: k9_2.a_2, display: xc0, result: Int, listener: k9_2) = listener.onDisplayResult(source, display, result)

    /** Hands a request's response from its source to a listener. */
    @JvmStatic
    fun b0(source: k9_2.a_2?, request: q90?, response: zc0?, listener: k9_2?) = listener?.onResponse(source, request, response)
}
