// Stand-in for the AppLovin SDK's repackaged player internals (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.h

/** A media source's event listener; [a_2] dispatches its load events. */
open class q_2 {
    open fun onLoadStarted(info: j_2?, data: m_2?) {}

    open class a_2 {
        companion object {
            @JvmStatic fun e(dispatcher: a_2?, listener: q_2?, info: j_2?, data: m_2?) {
                listener?.onLoadStarted(info, data)
            }
            @JvmStatic fun a(dispatcher: a_2?, listener: q_2?, info: j_2?, data: m_2?) {}
            @JvmStatic fun b(dispatcher: a_2?, listener: q_2?, info: j_2?, data: m_2?) {}
        }
    }
}
