package adapters

import com.fyber.fairbid.common.lifecycle.AdDisplay

/** The Chartboost cached ad, whose display provides its metadata listener. */
typealias ChartboostOwner = ChartboostCachedAd

/**
 * The provider is the ad's own display, not a separate object.
 */
val ChartboostCachedAd.provider: AdDisplay get() = adDisplay
