package com.velvovik.internal.impl

import ads.SettingsContract
import android.util.Log
import com.velvovik.internal.services.SdkServices

internal class AdsSettings : SettingsContract {
    override val blockedNetworks = hashSetOf<String>()
    override var debugEnabled: Boolean? = null
    override var bannerRefreshInterval = -1
        set(value) {
            field = value.coerceAtLeast(0)
            if (SdkServices.debug) {
                Log.println(Log.DEBUG, "CAS.AI", "AdsSettings: Banner refresh interval = $field")
            }
        }

    override var interstitialInterval = -1
        set(value) {
            field = value.coerceAtLeast(0)
            if (SdkServices.debug) {
                Log.println(Log.DEBUG, "CAS.AI", "AdsSettings: Interstitial interval = $field")
            }
        }

    var mediationTimeout = -1
}
