// Stand-in for the IronSource SDK, which can't be had here: only the called members.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead

/** Binds a native ad's views. */
open class AdapterNativeAdViewBinder
