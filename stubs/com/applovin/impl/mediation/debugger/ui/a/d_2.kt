// Stand-in for the AppLovin SDK's internals (obfuscated), which can't be had here: only the called members.
package com.applovin.impl.mediation.debugger.ui.a

import com.applovin.impl.sdk.o_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity

/** The debugger's ad unit screen; its static fills the activity once it is created. */
object d_2 {
    @JvmStatic
    fun b(unit: com.applovin.impl.mediation.debugger.b.a.a_2?, sdk: o_2?, activity: MaxDebuggerAdUnitDetailActivity?) {}
}
