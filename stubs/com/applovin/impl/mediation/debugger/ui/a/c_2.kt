// Stand-in for the AppLovin SDK's internals (obfuscated), which can't be had here: only the called members.
package com.applovin.impl.mediation.debugger.ui.a

import com.applovin.impl.sdk.o_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity

/** The debugger screens; its statics fill an activity once it is created. */
object c_2 {
    /** An ad unit's detail item was clicked: the debugger opens its screen. */
    @JvmStatic
    fun a(screen: c_2?, sdk: o_2?, unit: com.applovin.impl.mediation.debugger.b.a.a_2?, item: com.applovin.impl.mediation.debugger.ui.d.a_2?,
          viewItem: com.applovin.impl.mediation.debugger.ui.d.c_2?) {}

    @JvmStatic
    fun b(unit: com.applovin.impl.mediation.debugger.b.a.a_2?, item: com.applovin.impl.mediation.debugger.ui.d.a_2?,
          sdk: o_2?, activity: MaxDebuggerWaterfallKeywordsActivity?) {}

    @JvmStatic
    fun c(unit: com.applovin.impl.mediation.debugger.b.a.a_2?, item: com.applovin.impl.mediation.debugger.ui.d.a_2?,
          sdk: o_2?, activity: MaxDebuggerAdUnitDetailActivity?) {}
}
