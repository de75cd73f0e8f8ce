// Stand-in for the AppLovin SDK's internals (obfuscated), which can't be had here: only the called members.
package com.applovin.mediation

open class MaxDebuggerAdUnitDetailActivity : android.app.Activity()
