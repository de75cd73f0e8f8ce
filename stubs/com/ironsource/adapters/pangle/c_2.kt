// Stand-in for the IronSource Pangle adapter's internals (obfuscated), which can't be had here: only the named types.
package com.ironsource.adapters.pangle

/** A rewarded ad's load listener. */
open class c_2
