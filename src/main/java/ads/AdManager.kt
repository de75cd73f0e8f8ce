package ads

import android.app.Activity

/**
 * A mediation manager, one per app id: which ad types it serves, whether an interstitial is
 * ready, and showing one.
 */
interface AdManager {

    val id: String

    fun isTypeEnabled(type: AdType): Boolean

    val isReady: Boolean

    /**
     * Nullable and settable, so the app can replace or clear its own content.
     */
    var lastPageAdContent: LastPageAd?

    fun showInterstitial(activity: Activity, callback: AdCallback?)
}
