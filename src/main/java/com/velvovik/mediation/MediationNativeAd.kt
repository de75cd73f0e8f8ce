package com.velvovik.mediation

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.velvovik.sdk.nativead.NativeAdLayout

/**
 * A native ad of a network: its assets, copied from the network's ad, and the views that show
 * them. A NativeAdLayout fills its views with the assets and registers itself with the ad.
 */
abstract class MediationNativeAd {
    var title: String? = null
    var text: String? = null
    var callToAction: String? = null
    var icon: Drawable? = null
    var iconUri: Uri? = null
    var rating: Double? = null
    var advertiser: String? = null
    var store: String? = null
    var price: String? = null
    var disclaimer: String? = null
    var aspectRatio = 0f
    var hasVideoContent = false
    var image: Drawable? = null
    var imageUri: Uri? = null
    var desiredHeightPixels = 0

    /**
     * The main image, for a network with no media view of its own.
     */
    open fun createMediaView(context: Context): View {
        // Shows only image, so a view is empty when just imageUri is set.
        return ImageView(context).apply { setImageDrawable(image) }
    }

    open fun createAdChoicesView(context: Context): View? = null

    /**
     * Hands the layout's asset views to the network's ad.
     */
    abstract fun registerView(view: NativeAdLayout)

    open fun destroy() {
    }
}
