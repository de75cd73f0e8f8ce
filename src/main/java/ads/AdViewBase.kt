package ads

/**
 * Content events of the view an ad is shown in.
 */
interface AdViewBase {
    fun onMessage(message: String)
    fun onAdLoaded()
    /**
     * Displayed and impression events carry the ad they belong to.
     */
    fun onAdDisplayed(ad: AdEvent)
    fun onAdImpression(ad: AdEvent)
    fun onClosed()
    fun onComplete()
}
