package ads

/**
 * The app's own ad content, shown when no network ad is loaded.
 */
class LastPageAd(private val destinationUrl: String = "") {
    /**
     * An empty string when the constructor was given none.
     */
    fun destinationUrl(): String = destinationUrl
}
