// Stand-in for the FairBid core's Tapjoy adapter (com.fyber.fairbid), which is not used here: only the called members.
package com.fyber.fairbid.sdk.mediation.adapter

import android.app.Activity

open class TapjoyAdapter {
    /** Hands the adapter's SDK the current activity. */
    class a_2 {
        companion object {
            @JvmField var activity: Activity? = null

            @JvmStatic fun a(activity: Activity) {
                this.activity = activity
            }
        }
    }
}
