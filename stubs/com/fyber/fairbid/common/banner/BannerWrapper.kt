// Stand-in for the FairBid mediation core (com.fyber.fairbid.common.banner), which is not used here.
package com.fyber.fairbid.common.banner

import android.view.View

interface BannerWrapper {
    fun interface OnSizeChangeListener {
        fun onSizeChanged(width: Int, height: Int)
    }

    fun destroyBanner(destroyWeakReference: Boolean): Boolean
    fun isUsingFullWidth(): Boolean
    fun setSizeChangeListener(listener: OnSizeChangeListener)
    fun isViewAvailable(): Boolean
    fun getRealBannerView(): View
    fun getAdHeight(): Int
    fun getAdWidth(): Int
    fun canRefresh(): Boolean
    fun onBannerAttachedToView() {}
}
