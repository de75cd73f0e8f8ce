package ads

/**
 * An ad error by code: 1001 no ad to show, 1002 manager not ready or ad type disabled, 2001
 * interstitial interval not passed.
 */
class AdError(val code: Int) {
    /**
     * Shows the code only, e.g. code 1001 gives "AdError(1001)".
     */
    override fun toString(): String = "AdError($code)"
}
