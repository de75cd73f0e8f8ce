// Stand-in for the Chartboost SDK, which can't be had here: only the called members.
package com.chartboost.sdk.ads

open class Rewarded(val location: String)
