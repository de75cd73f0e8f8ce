/*
 * Forwards Google Mobile Ads full-screen and reward callbacks to one of two cached rewarded ad
 * types. The constructor that is chosen fixes kind: 0 for AdMobCachedRewardedAd, 1 for
 * GamCachedRewardedAd. Every callback then casts cachedAd back by kind, so the two always agree. A
 * reward is not passed to the ad itself; instead it sets the ad's display rewardListener to true.
 */
package adapters

import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class FullScreenCallback : FullScreenContentCallback, OnUserEarnedRewardListener {
  /**
   * Only 0 and 1 are ever assigned; the else branches below serve kind 1.
   */
  val kind: Int
  val cachedAd: CachedAd

  constructor(cachedAd: GamCachedRewardedAd) {
    kind = 1
    this.cachedAd = cachedAd
  }

  constructor(cachedAd: AdMobCachedRewardedAd) {
    kind = 0
    this.cachedAd = cachedAd
  }

  override fun onAdClicked() {
    when (kind) {
      0 -> (cachedAd as AdMobCachedRewardedAd).onClick()
      else -> (cachedAd as GamCachedRewardedAd).onClick()
    }
  }

  override fun onAdDismissedFullScreenContent() {
    when (kind) {
      0 -> (cachedAd as AdMobCachedRewardedAd).onClose()
      else -> (cachedAd as GamCachedRewardedAd).onClose()
    }
  }

  override fun onAdFailedToShowFullScreenContent(error: AdError) {
    when (kind) {
      0 -> (cachedAd as AdMobCachedRewardedAd).onShowError(error)
      else -> (cachedAd as GamCachedRewardedAd).onShowError(error)
    }
  }

  /**
   * The SDK's impression callback maps to onBillableImpression, while onAdShowedFullScreenContent
   * below maps to onImpression.
   */
  override fun onAdImpression() {
    when (kind) {
      0 -> (cachedAd as AdMobCachedRewardedAd).onBillableImpression()
      else -> (cachedAd as GamCachedRewardedAd).onBillableImpression()
    }
  }

  override fun onAdShowedFullScreenContent() {
    when (kind) {
      0 -> (cachedAd as AdMobCachedRewardedAd).onImpression()
      else -> (cachedAd as GamCachedRewardedAd).onImpression()
    }
  }

  /**
   * The RewardItem's type and amount are ignored; only the fact of the reward is recorded.
   */
  override fun onUserEarnedReward(item: RewardItem) {
    when (kind) {
      0 -> {
        val ad = cachedAd as AdMobCachedRewardedAd
        Logger.debug("AdMobCachedRewardedAd - onCompletion() triggered")
        ad.adDisplay.rewardListener.set(true)
      }
      else -> {
        val ad = cachedAd as GamCachedRewardedAd
        Logger.debug("GAMCachedRewardedAd - onCompletion() triggered")
        ad.adDisplay.rewardListener.set(true)
      }
    }
  }
}
