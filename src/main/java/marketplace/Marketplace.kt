package marketplace

import android.app.Activity
import org.json.JSONObject
import standin.StandInAd

/** A rewarded ad of the exchange, loaded from its markup. */
class MarketplaceRewardedAd(val spotId: String, val markup: String) {
    interface ShowListener {
        fun onShow()
        fun onClick()
        fun onClose(rewarded: Boolean)
    }

    private var shown = false

    fun isAvailable(): Boolean = !shown

    fun show(activity: Activity, listener: ShowListener) {
        // Marked before showing, so isAvailable stays false afterwards and each ad shows at most
        // once.
        shown = true
        // Closing always reports the reward as earned.
        StandInAd.showFullScreen(activity, listener::onClick) { listener.onClose(true) }
        listener.onShow()
    }
}

/** Loads the exchange's ads from the ad request the auction answered. */
class MarketplaceBridge {
    interface LoadCallback {
        fun onLoaded(ad: MarketplaceRewardedAd)
        fun onError(message: String)
    }

    /** An ad request with markup loads; one without has no fill. */
    fun loadCachedRewardedAd(spotId: String, adRequest: JSONObject, extras: Map<String, String>, callback: LoadCallback) {
        // optString gives an empty string when "markup" is missing, so a missing markup and an
        // empty one both end in "No fill".
        val markup = adRequest.optString("markup")
        if (markup.isEmpty()) callback.onError("No fill") else callback.onLoaded(MarketplaceRewardedAd(spotId, markup))
    }
}
