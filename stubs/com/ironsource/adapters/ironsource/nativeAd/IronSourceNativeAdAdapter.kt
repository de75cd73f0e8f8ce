// Stand-in for the IronSource SDK, which can't be had here: only the called members.
package com.ironsource.adapters.ironsource.nativeAd

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener

open class IronSourceNativeAdAdapter {
    companion object {
        /** Loads a native ad of the config, reporting to the listener. */
        @JvmStatic fun a(adapter: IronSourceNativeAdAdapter?, config: org.json.JSONObject?, listener: NativeAdSmashListener?, serverData: String?) {}
    }
}
