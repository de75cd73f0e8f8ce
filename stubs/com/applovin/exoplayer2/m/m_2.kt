// Stand-in for the AppLovin SDK's repackaged player (obfuscated), which can't be had here: only the called members.
package com.applovin.exoplayer2.m

/** The frame release helper; [b_2.a_2] hears display changes. */
open class m_2 {
    class b_2 {
        interface a_2 {
            fun onDefaultDisplayChanged(display: android.view.Display?)
        }
    }

    companion object {
        @JvmStatic fun a(helper: m_2?, display: android.view.Display?) {}
    }
}
