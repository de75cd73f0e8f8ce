/*
 * Keeps one app-wide set of ad settings and a companion slot holding a fallback manager. Both
 * interval fields start at -1, meaning unset. Readers such as BannerView treat negative values as
 * absent and use their own defaults.
 */
package com.velvovik.internal.impl

import ads.AdManager
import ads.SettingsContract
import android.util.Log
import com.velvovik.internal.services.SdkServices

internal class AdsSettings : SettingsContract {
    override val blockedNetworks = hashSetOf<String>()
    override var debugEnabled: Boolean? = null
    override var bannerRefreshInterval = -1
        set(value) {
            // Negative input is clamped, so a setter call can never restore the -1 unset state.
            // Setting -3 stores 0, which BannerView.getRefreshInterval then returns instead of its
            // default of 30, turning refresh off.
            field = value.coerceAtLeast(0)
            if (SdkServices.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "AdsSettings: Banner refresh interval = $field")
            }
        }

    override var interstitialInterval = -1
        set(value) {
            field = value.coerceAtLeast(0)
            if (SdkServices.debugMode) {
                Log.println(Log.DEBUG, "CAS.AI", "AdsSettings: Interstitial interval = $field")
            }
        }

    /**
     * A negative value here makes BannerView's default autoload read it as 2.
     */
    var mediationTimeout = -1

    var allowInterstitialForRewarded: Boolean? = null

    var testDeviceIDs: Set<String> = emptySet()

    companion object {
        /** The settings of this app, shared by every manager. */
        val instance = AdsSettings()

        /** The manager built last, used by banner views that were given none. */
        @Volatile
        var manager: AdManager? = null
    }
}
