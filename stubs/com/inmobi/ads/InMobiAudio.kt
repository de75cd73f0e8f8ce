// Stand-in for the InMobi SDK, which can't be had here: only the called members.
package com.inmobi.ads

/** The audio ad; its deferred step runs through its static [a]. */
open class InMobiAudio {
    open fun run() {}

    companion object {
        @JvmStatic fun a(ad: InMobiAudio) = ad.run()
    }
}
