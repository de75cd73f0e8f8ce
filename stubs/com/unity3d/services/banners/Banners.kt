// Stand-in for the Unity Ads SDK's banners, which can't be had here: only the called members.
package com.unity3d.services.banners

import android.app.Activity
import android.widget.FrameLayout

class UnityBannerSize(val width: Int, val height: Int)

/** A banner of a placement; loading it is the SDK's. */
class BannerView(activity: Activity, val placementId: String, val size: UnityBannerSize) : FrameLayout(activity) {
    interface IListener

    var listener: IListener? = null
        private set

    fun setListener(listener: IListener) {
        this.listener = listener
    }

    /**
     * Does nothing in this stub, unlike a Unity banner, which loads and tells its listener.
     */
    fun load() {}
}
