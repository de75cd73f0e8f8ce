// Stand-in for the Chartboost SDK, which can't be had here: only the called members.
package com.chartboost.sdk.ads

/** An ad of a location. */
interface Ad
