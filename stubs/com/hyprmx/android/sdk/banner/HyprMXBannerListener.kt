// Stand-in for the HyprMX (com.hyprmx.android.sdk.banner) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("hyprmx") makes its loads fail.
package com.hyprmx.android.sdk.banner

interface HyprMXBannerListener
