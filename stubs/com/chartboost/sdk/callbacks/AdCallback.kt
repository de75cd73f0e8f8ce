// Stand-in for the Chartboost SDK, which can't be had here: only the called members.
package com.chartboost.sdk.callbacks

/** Told of an ad's events. */
interface AdCallback
