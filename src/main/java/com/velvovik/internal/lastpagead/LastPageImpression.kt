package com.velvovik.internal.lastpagead

import ads.LastPageAd
import android.content.Context
import android.view.View
import android.widget.TextView
import com.velvovik.internal.mediation.MediationInfo
import com.velvovik.internal.mediation.WaterfallManager
import com.velvovik.mediation.BannerAdInstance

/**
 * The app's own last-page ad in a banner view, shown while no network ad is loaded.
 */
internal class LastPageImpression(
    context: Context,
    content: LastPageAd,
    owner: WaterfallManager,
    info: MediationInfo
) : BannerAdInstance(info.placementId()) {

    /**
     * A plain text view with the destination URL, built once when the ad is made.
     */
    override val view: View = TextView(context).apply { text = content.destinationUrl() }

    init {
        networkInfo = info
        network = info.networkName()
        manager = owner
        // Set at construction because requestAd loads nothing.
        statusCode = 3
    }

    override fun requestAd() {
    }
}
