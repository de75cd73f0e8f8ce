package ads

/**
 * The ad settings an app can change.
 */
interface SettingsContract {
    val blockedNetworks: Set<String>
    /**
     * Null is allowed alongside true and false.
     */
    var debugEnabled: Boolean?
    var bannerRefreshInterval: Int
    var interstitialInterval: Int
}
