// Stand-in for the Mintegral (com.mbridge.msdk.out) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("mintegral") makes its loads fail.
package com.mbridge.msdk.out

import android.content.Context

class MBRewardVideoHandler(val context: Context, val placementId: String?, val unitId: String) {
    /** 1 plays muted, 2 with sound. */
    var muteMode: Int = 2
        private set

    fun playVideoMute(mute: Int) {
        muteMode = mute
    }
}
