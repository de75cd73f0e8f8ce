package settings

import com.fyber.fairbid.ads.RequestFailure

/**
 * Settings the network adapters share.
 */
object AppSettings {

    /** The failure a network's load error message stands for: no fill when it says no ads came. */
    fun requestFailureFor(message: String): RequestFailure {
        // Lowercased first, so "No Fill" and "NO ADS" also count as no fill. Any other message is
        // UNKNOWN.
        val text = message.lowercase()
        return if ("no ads" in text || "no fill" in text) RequestFailure.NO_FILL else RequestFailure.UNKNOWN
    }
}
