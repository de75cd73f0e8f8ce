// Stand-in for the Vungle (com.vungle.warren) SDK, which can't be had here: only the called members.
package com.vungle.warren

import android.content.Context
import android.widget.FrameLayout

/** A loaded banner's view. */
class VungleBanner(context: Context, val placementId: String) : FrameLayout(context) {
    var lifeCycleManagementDisabled = false
        private set

    fun disableLifeCycleManagement(disable: Boolean) {
        // Only records the flag, unlike Vungle, whose banner then leaves its pausing to the app.
        lifeCycleManagementDisabled = disable
    }
}

/** Hears a played ad's events. */
interface PlayAdCallback {
    fun onAdClick(placementId: String?)
    fun onAdEnd(placementId: String?)
}
