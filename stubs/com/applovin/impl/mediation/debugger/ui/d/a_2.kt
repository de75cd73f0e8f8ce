// Stand-in for the AppLovin SDK's internals (obfuscated), which can't be had here: only the called members.
package com.applovin.impl.mediation.debugger.ui.d

/** A debugger list item. */
open class a_2
