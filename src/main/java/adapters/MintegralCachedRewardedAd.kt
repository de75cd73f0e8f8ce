package adapters

import android.content.Context

/** A Mintegral rewarded ad unit and whether it plays muted (1) or with sound (2). */
class MintegralCachedRewardedAd(val context: Context, val unitId: String, val muteSetting: Int)
