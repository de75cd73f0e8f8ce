// Stand-in for the myTarget SDK, which can't be had here: only the named types.
package com.my.target.nativeads.banners

/** A native ad's banner. */
open class NativeBanner
