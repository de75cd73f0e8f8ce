// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated), which can't be had here: only the called members.
package com.yandex.mobile.ads.impl

import android.content.Context
import com.yandex.mobile.ads.common.BidderTokenLoadListener
import com.yandex.mobile.ads.instream.player.ad.error.InstreamAdPlayerError
import com.yandex.mobile.ads.video.playback.model.VideoAd

/** A load's data. */
open class vw

/** A load's media. */
open class xn

class fi1 {
    /** The load event dispatcher; [c] posts a load. */
    open class a_2 {
        companion object {
            @JvmStatic fun c(dispatcher: a_2?, data: vw?, media: xn?) {}
        }
    }
}

/** Loads the bidder token; [a] runs it. */
open class jn1 {
    companion object {
        @JvmStatic fun a(loader: jn1?, context: Context?, listener: BidderTokenLoadListener?) {}
    }
}

/** The in-stream ad player's listeners; [m] tells them of an ad's error. */
object w40 {
    @JvmStatic fun m(listeners: Set<VideoAd>?, ad: VideoAd?, error: InstreamAdPlayerError?) {}
}
