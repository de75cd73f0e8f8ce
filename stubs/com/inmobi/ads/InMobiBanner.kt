// Stand-in for the InMobi SDK, which can't be had here: only the called members.
package com.inmobi.ads

import android.content.Context
import android.widget.FrameLayout

open class InMobiBanner(context: Context, val placementId: Long) : FrameLayout(context) {
    companion object {
        /** Runs a step of the banner's work on its thread. */
        @JvmStatic fun a(banner: InMobiBanner, step: () -> Unit) = step()
    }
}
