// Stand-in for the IronSource SDK's InMobi banner adapter (obfuscated), which can't be had here: only the called members.
package com.ironsource.adapters.inmobi.banner

import com.inmobi.ads.InMobiBanner

object b_2 {
    /** Takes the banner out of its parent. */
    @JvmStatic fun b(banner: InMobiBanner) {
        (banner.parent as? android.view.ViewGroup)?.removeView(banner)
    }
}
