// Stand-in for the IronSource SDK's Pangle adapter internals (obfuscated), which can't be had here: only the called members.
package com.ironsource.adapters.pangle

/** The banner load listener of the Pangle adapter. */
open class a_2
