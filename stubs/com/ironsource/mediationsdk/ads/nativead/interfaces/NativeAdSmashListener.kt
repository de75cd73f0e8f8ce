// Stand-in for the IronSource SDK, which can't be had here: only the called members.
package com.ironsource.mediationsdk.ads.nativead.interfaces

interface NativeAdSmashListener
