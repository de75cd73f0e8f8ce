package ad

import com.fyber.fairbid.internal.Constants

/** The numeric ad type codes of analytics events. */
object AdTypeMapper {
    /**
     * The when is exhaustive, so a new AdType will not compile until it gets a code here.
     */
    fun toId(adType: Constants.AdType): Int = when (adType) {
        Constants.AdType.INTERSTITIAL -> 1
        Constants.AdType.REWARDED -> 2
        Constants.AdType.BANNER -> 3
        // UNKNOWN gets 0, a code no other type uses.
        Constants.AdType.UNKNOWN -> 0
    }

    fun toEventType(adType: Constants.AdType): Int = toId(adType)
}

/** The ad format of a placement, as its analytics code. */
object AdFormats {
    fun fromAdType(adType: Constants.AdType): Int = AdTypeMapper.toId(adType)
}
