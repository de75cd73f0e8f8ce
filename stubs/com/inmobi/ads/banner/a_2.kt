// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated banner internals)
package com.inmobi.ads.banner

/** A banner's load state. */
open class a_2
