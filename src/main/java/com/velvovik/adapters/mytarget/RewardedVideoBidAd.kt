package com.velvovik.adapters.mytarget

/**
 * A myTarget rewarded video made for a winning bid; it completes when closed.
 */
internal class RewardedVideoBidAd(slotId: Int, bid: MyTargetBidAd) : VideoBidAd(slotId, bid)
