/*
 * Wraps an AdMob NativeAd as a mediation native ad. The constructor copies the text, icon, rating
 * and media fields into the base class once. createMediaView and createAdChoicesView build SDK
 * views, and registerView later finds them inside the caller's NativeAdLayout and binds them to a
 * NativeAdView. destroy releases the SDK ad and clears the reference, after which registerView
 * throws.
 */
package com.velvovik.adapters.admob

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.velvovik.mediation.MediationNativeAd
import com.velvovik.sdk.nativead.NativeAdLayout
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.math.roundToInt

class AdMobNativeAd(
    nativeAd: NativeAd
) : MediationNativeAd() {

    var nativeAd: NativeAd? = nativeAd

    init {
        title = nativeAd.headline
        text = nativeAd.body
        callToAction = nativeAd.callToAction
        icon = nativeAd.icon?.drawable
        iconUri = nativeAd.icon?.uri
        rating = nativeAd.starRating
        advertiser = nativeAd.advertiser
        store = nativeAd.store
        price = nativeAd.price
        disclaimer = "Ad"

        // When media content exists, it supplies the aspect ratio and the main image. Otherwise
        // the first listed image supplies the drawable and URI, and the ratio is width over
        // height: a 1200x627 drawable gives about 1.91.
        val content = nativeAd.mediaContent
        if (content != null) {
            aspectRatio = content.aspectRatio
            hasVideoContent = content.hasVideoContent()
            image = content.mainImage
        } else {
            val image = nativeAd.images.firstOrNull()
            if (image != null) {
                this.image = image.drawable
                imageUri = image.uri
            }
            this.image?.let { img ->
                aspectRatio = img.intrinsicWidth.toFloat() / img.intrinsicHeight
            }
        }

        desiredHeightPixels = if (hasVideoContent) 120 else 0
    }

    override fun createMediaView(context: Context): View {
        val content = nativeAd?.mediaContent
        // Falls back to the base media view when the ad has been destroyed or has no media
        // content.
        return if (content != null) {
            MediaView(context).apply {
                mediaContent = content
            }
        } else super.createMediaView(context)
    }

    override fun createAdChoicesView(context: Context): View {
        return AdChoicesView(context).apply {
            // The AdChoices icon is 20 dp converted to pixels. For example, a density of 2.75
            // gives 55 px.
            val iconSize = (20f * context.resources.displayMetrics.density).roundToInt()
            layoutParams = FrameLayout.LayoutParams(iconSize, iconSize)
        }
    }

    override fun registerView(view: NativeAdLayout) {
        val ad = nativeAd ?: throw IllegalStateException("The ad may have already been destroyed")
        // The NativeAdView is attached to the layout first and then receives only the asset views
        // the layout provides. setNativeAd comes last, after every asset view is assigned.
        val adView = NativeAdView(view.context).also {
            view.attachAdView(it)
        }
        if (view.headlineView != null) adView.headlineView = view.headlineView
        if (view.bodyView != null) adView.bodyView = view.bodyView
        if (view.callToActionView != null) adView.callToActionView = view.callToActionView
        if (view.iconView != null) adView.iconView = view.iconView
        if (view.advertiserView != null) adView.advertiserView = view.advertiserView
        if (view.storeView != null) adView.storeView = view.storeView
        if (view.priceView != null) adView.priceView = view.priceView
        if (view.starRatingView != null) adView.starRatingView = view.starRatingView
        // Only child 0 of the AdChoices and media containers is examined, so the views from
        // createAdChoicesView and createMediaView must sit at index 0. A MediaView is bound as
        // media, and a plain ImageView is bound as the image asset.
        view.adChoicesView?.getChildAt(0)?.let { choices ->
            if (choices is AdChoicesView) {
                adView.adChoicesView = choices
            }
        }
        view.mediaView?.getChildAt(0)?.let { media ->
            when (media) {
                is MediaView -> adView.mediaView = media
                is ImageView -> adView.imageView = media
            }
        }
        adView.setNativeAd(ad)
    }

    override fun destroy() {
        // Because the field is cleared, any call after the first does nothing.
        nativeAd?.destroy()
        nativeAd = null
    }

}
