package adapters

import com.fyber.fairbid.common.lifecycle.AdDisplay

/** A Vungle rewarded video of one placement and its display. */
class VungleCachedRewardedVideoAd(val placementId: String, val adDisplay: AdDisplay)
