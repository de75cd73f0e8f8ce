/*
 * A Runnable whose work is chosen by selector c, which each constructor fixes together with the
 * payloads d, e and f. Selectors 0 and 2 forward their payloads to static helpers. Selector 1
 * turns a consent result code d into GDPR and CCPA states. It reads IAB keys from the consent
 * preferences, stores the states in the SDK privacy settings, saves them to the app preferences,
 * and then closes the ConsentManager flow with a final status.
 */
package com.applovin.exoplayer2.l

import android.app.Application
import android.content.SharedPreferences
import a2.c_2
import com.velvovik.internal.consent.ConsentManager
import com.velvovik.internal.consent.getPreferences
import com.velvovik.internal.services.AppProvider
import com.velvovik.internal.services.SdkServices
import com.velvovik.internal.services.preferences
import logging.logInternalError
import java.util.concurrent.CopyOnWriteArraySet

class c0_2 : Runnable {
    /**
     * Branch selector: 0 is the CopyOnWriteArraySet constructor, 1 the ConsentManager constructor
     * and 2 the drm constructor; run treats any value other than 0 or 1 like 2.
     */
    @JvmField
    val c: Int

    /**
     * Integer payload; in the consent branch it is the result status that is mapped.
     */
    @JvmField
    val d: Int

    @JvmField
    val e: Any?

    @JvmField
    val f: Any?

    internal constructor(d: Int, e: ConsentManager?) {
        c = 1
        this.d = d
        this.e = e
        f = null
    }

    constructor(
        e: com.yandex.mobile.ads.exo.drm.f_2.a_2?,
        f: com.yandex.mobile.ads.exo.drm.f_2?,
        d: Int
    ) {
        c = 2
        this.e = e
        this.f = f
        this.d = d
    }

    constructor(e: CopyOnWriteArraySet<*>?, d: Int, f: p_2.a_2<*>?) {
        c = 0
        this.e = e
        this.d = d
        this.f = f
    }

    override fun run() {
        when (c) {
            0 -> p_2.b(
                e as CopyOnWriteArraySet<*>?, d,
                f as p_2.a_2<*>?
            )
            1 -> {
                val consent = e as ConsentManager
                c_2.w(f)
                val privacy = SdkServices.privacySettings
                // Falls back to 5 when the key is absent; any value other than 0 or 1 sets
                // gdprApplied to null, meaning unknown.
                val gdprApplies = getPreferences()
                    .getInt("IABTCF_gdprApplies", 5)
                privacy.gdprApplied = when (gdprApplies) {
                    0 -> false
                    1 -> true
                    else -> null
                }
                var status = d
                // Status 14 skips mapping and persistence entirely and closes the flow with 12.
                if (status != 14) {
                    when (status) {
                        1 -> {
                            privacy.consentState = 1
                            privacy.ccpaState = 2
                        }
                        2 -> {
                            privacy.consentState = 2
                            privacy.ccpaState = 1
                        }
                        3 -> {
                            // Status 3 takes both states from the IAB strings rather than from the
                            // status code.
                            val vendorConsents: String? = getPreferences()
                                .getString("IABTCF_VendorConsents", null)
                            // Consent flag at position 754 of the vendor consent string
                            val vendorConsent: Boolean? = if (vendorConsents != null) {
                                // The bounds check stops a string shorter than 755 characters from
                                // throwing and leaves the consent unknown (0) instead; any
                                // character other than '1' counts as denied (2).
                                val consentChar = if (754 <= vendorConsents.lastIndex) vendorConsents[754] else null
                                consentChar?.let { it == '1' }
                            } else {
                                null
                            }
                            privacy.consentState = when (vendorConsent) {
                                null -> 0
                                true -> 1
                                else -> 2
                            }
                            val usPrivacy: String? = getPreferences()
                                .getString("IABUSPrivacy_String", null)
                            // Uses the third character of the US privacy string: 'Y' gives 1, 'N'
                            // gives 2, and a missing or other character gives 0.
                            val optOutChar = if (usPrivacy != null && 2 <= usPrivacy.lastIndex) usPrivacy[2] else null
                            privacy.ccpaState = when (optOutChar) {
                                'Y' -> 1
                                'N' -> 2
                                else -> 0
                            }
                        }
                        4 -> {
                            privacy.consentState = 0
                            privacy.ccpaState = 0
                        }
                        else -> {
                            consent.showing = false
                            ConsentManager.logStatus(status)
                            consent.finishFlow(status)
                            return
                        }
                    }
                    val application: Application? =
                        (SdkServices.contextService as AppProvider).application
                    if (application != null) {
                        try {
                            val editor: SharedPreferences.Editor =
                                preferences(application).edit()
                            val gdpr = privacy.consentState
                            // A zero state, or any state under status 3, removes the stored key,
                            // because status 3 values are read from the IAB strings each time.
                            if (gdpr != 0 && status != 3) {
                                editor.putInt("privacy_gdpr", gdpr)
                            } else {
                                editor.remove("privacy_gdpr")
                            }
                            val ccpa = privacy.ccpaState
                            if (ccpa != 0 && status != 3) {
                                editor.putInt("privacy_ccpa", ccpa)
                            } else {
                                editor.remove("privacy_ccpa")
                            }
                            // apply writes asynchronously, so the run does not wait for the disk.
                            editor.apply()
                        } catch (error: Throwable) {
                            // A failure while saving is only logged; the flow still finishes
                            // below.
                            logInternalError(error, "Edit CAS Prefs failed: ", error)
                        }
                    }
                    // Worked example: status 2 sets consent 2 and ccpa 2 to 1, saves
                    // privacy_gdpr=2 and privacy_ccpa=1, then finishes with 3; status 4 finishes
                    // with 4.
                    status = if (status == 4) 4 else 3
                } else {
                    status = 12
                }
                // showing is cleared before finishFlow on every path, including the early return
                // above.
                consent.showing = false
                ConsentManager.logStatus(status)
                consent.finishFlow(status)
            }
            else -> com.yandex.mobile.ads.exo.drm.f_2.a_2.b(
                e as com.yandex.mobile.ads.exo.drm.f_2.a_2?,
                f as com.yandex.mobile.ads.exo.drm.f_2?, d
            )
        }
    }
}
