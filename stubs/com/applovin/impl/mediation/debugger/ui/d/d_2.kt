// Stand-in for the AppLovin SDK's internals (obfuscated), which can't be had here: only the called members.
package com.applovin.impl.mediation.debugger.ui.d

/** A debugger list. */
class d_2 {
    /** Told when an item (and the ad view item under it) is clicked. */
    interface a_2 {
        fun onClick(adDetail: com.applovin.impl.mediation.debugger.ui.d.a_2?, adViewDetail: c_2?)
    }
}

/** A debugger list's ad view item. */
open class c_2
