// Stand-in for the Chartboost SDK, which can't be had here: only the called members. (obfuscated internals)
package com.chartboost.sdk.impl

/** Hands a result to a function. */
object v1_2 {
    @JvmStatic fun a(function: (Any?) -> Unit, value: Any?) = function(value)
}
