package ads

/**
 * Load events of an ad type of the manager.
 */
interface AdEvent {
    /**
     * Both must be implemented, since neither has a default body.
     */
    fun onAdLoaded()
    fun onAdFailed()
}
