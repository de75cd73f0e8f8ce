// Stand-in for the AppLovin SDK's internals (obfuscated), which can't be had here: only the called members.
package com.applovin.impl.sdk

/** The SDK instance. */
open class o_2
