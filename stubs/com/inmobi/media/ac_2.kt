// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated internals)
package com.inmobi.media

import com.inmobi.commons.core.configs.AdConfig

/** An ad unit's loader. */
open class d_2

/** A unit's load callback. */
open class bc_2

/** Loads a unit with its config; [b] runs it. */
object ac_2 {
    @JvmStatic fun b(unit: d_2?, config: AdConfig?, callback: bc_2?) {}
}
