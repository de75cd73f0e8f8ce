package com.velvovik.sdk.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.velvovik.internal.impl.NativeView
import com.velvovik.mediation.MediationNativeAd

/**
 * The app's layout of a native ad, built on NativeView: the app adds its asset views and names
 * them here; setNativeAd fills them with the ad's assets and has the ad register them.
 */
class NativeAdLayout(context: Context) : NativeView(context) {
    var headlineView: TextView? = null
    var bodyView: TextView? = null
    var callToActionView: TextView? = null
    var iconView: ImageView? = null
    var advertiserView: TextView? = null
    var storeView: TextView? = null
    var priceView: TextView? = null
    var starRatingView: View? = null
    var adChoicesView: ViewGroup? = null
    var mediaView: ViewGroup? = null

    /**
     * The network's ad view takes this layout's content and shows inside it.
     */
    fun attachAdView(adView: FrameLayout) {
        wrapInLayout(adView)
    }

    fun setNativeAd(ad: MediationNativeAd) {
        // Unnamed views are skipped, so the app sets only the assets it shows.
        headlineView?.text = ad.title
        bodyView?.text = ad.text
        callToActionView?.text = ad.callToAction
        advertiserView?.text = ad.advertiser
        storeView?.text = ad.store
        priceView?.text = ad.price
        iconView?.setImageDrawable(ad.icon)
        (starRatingView as? RatingBar)?.rating = ad.rating?.toFloat() ?: 0f
        mediaView?.let {
            // The previous ad's views are cleared so that reusing the layout does not stack media
            // or AdChoices views.
            it.removeAllViews()
            it.addView(ad.createMediaView(context))
        }
        adChoicesView?.let { choices ->
            choices.removeAllViews()
            // With no AdChoices view, the container is left empty.
            ad.createAdChoicesView(context)?.let { choices.addView(it) }
        }
        // Registered last, after every asset view is filled.
        ad.registerView(this)
    }
}
