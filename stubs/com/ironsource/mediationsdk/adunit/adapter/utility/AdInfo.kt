// Stand-in for the IronSource SDK, which can't be had here: only the called members.
package com.ironsource.mediationsdk.adunit.adapter.utility

/** The info of a loaded ad. */
open class AdInfo
