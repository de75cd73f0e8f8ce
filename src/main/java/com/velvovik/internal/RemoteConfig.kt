package com.velvovik.internal

import android.content.Context
import com.google.gson.Gson
import com.velvovik.internal.mediation.MediationInfo

/**
 * The mediation configuration the server sends for a manager (read by Gson): the units, their
 * floors per ad format (first banner, second interstitial, third rewarded; a floor of -0.1 or
 * below leaves a unit out), intervals, client data and privacy settings. A value of -1 means the
 * server does not set it.
 */
class RemoteConfig {
    var enabled = false
    var applied = false
    var units: List<MediationInfo> = emptyList()
    var floorsFirst = FloatArray(0)
    var floorsSecond = FloatArray(0)
    var floorsThird = FloatArray(0)
    var endlessLimit = 0
    var requestLimit = 0
    var ip: String? = null
    var countryIso3: String? = null
    var countryCode: String? = null
    var userAgent: String? = null
    var bannerRefreshSec = -1
    var interstitialSec = -1
    var timingMode = 0
    var percentThreshold = -1
    var policy: String? = null
    var privacyFlags = 0
    var consentFlowMode = 0
    var admobAppId: String? = null

    /**
     * Takes the other config's settings but keeps this one's units, floors and AdMob app id.
     */
    fun copyFrom(other: RemoteConfig) {
        // Units, floors and the AdMob app id stay as they are, while the applied flag is taken
        // too.
        enabled = other.enabled
        applied = other.applied
        endlessLimit = other.endlessLimit
        requestLimit = other.requestLimit
        ip = other.ip
        countryIso3 = other.countryIso3
        countryCode = other.countryCode
        userAgent = other.userAgent
        bannerRefreshSec = other.bannerRefreshSec
        interstitialSec = other.interstitialSec
        timingMode = other.timingMode
        percentThreshold = other.percentThreshold
        policy = other.policy
        privacyFlags = other.privacyFlags
        consentFlowMode = other.consentFlowMode
    }

    /**
     * The last configuration received for each cache key, kept in preferences; the fallback is a
     * configuration the app ships in its assets, if any.
     */
    object ConfigStore {
        private const val FILE = "cas_config"

        fun load(context: Context, key: String): RemoteConfig? {
            // A key that was never saved gives null, not a default config.
            val json = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null)
                ?: return null
            return parse(json)
        }

        fun loadFallback(context: Context, key: String): RemoteConfig? {
            // Any failure to read the asset, a missing file included, gives null.
            val json = try {
                // The asset is named after the key: for key config_7 it is cas/config_7.json.
                context.assets.open("cas/$key.json").bufferedReader().use { it.readText() }
            } catch (e: Throwable) {
                return null
            }
            return parse(json)
        }

        fun save(context: Context, key: String, json: String) {
            // apply writes to disk in the background, but a load right after already sees the new
            // value.
            context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, json).apply()
        }

        fun parse(json: String): RemoteConfig? {
            return try {
                // Gson uses the no-argument constructor, so fields the JSON leaves out keep their
                // defaults, such as -1.
                Gson().fromJson(json, RemoteConfig::class.java)
            } catch (e: Throwable) {
                // Any parse error gives null, the same as having no config.
                null
            }
        }
    }
}
