package com.velvovik.mediation

import android.content.SharedPreferences
import com.velvovik.internal.consent.getPreferences
import com.velvovik.internal.services.AppProvider
import com.velvovik.internal.services.SdkServices
import com.velvovik.internal.services.preferences
import logging.logInternalError

/**
 * The user's privacy: the regulation the server names (policy), the GDPR consent (1 granted, 2
 * denied, 0 unknown), the CCPA opt-out (1 opted out, 2 not, 0 unknown) and the age tag.
 */
class PrivacySettings {
    /**
     * Name of the regulation the server sent; only "gdpr" and "ccpa" are compared against it.
     */
    var policy: String? = null
    var consentState = 0
    var ccpaState = 0
    var gdprApplied: Boolean? = null
    var taggedAudience = 0

    val isCcpa: Boolean get() = policy == "ccpa"

    /**
     * The stored answer of the consent dialog, 0 when the user has not answered.
     */
    val userConsent: Int get() = consentState

    /**
     * A 0 or 1 read from the IAB gdprApplies key wins; otherwise the policy name decides.
     */
    fun gdprApplies(): Boolean = gdprApplied ?: (policy == "gdpr")

    /**
     * The editor is not used; values are only read.
     */
    @Suppress("UNUSED_PARAMETER")
    fun load(preferences: SharedPreferences, editor: SharedPreferences.Editor) {
        // A key that is absent keeps the current value, so a first run stays at 0 (unknown).
        consentState = preferences.getInt("privacy_gdpr", consentState)
        ccpaState = preferences.getInt("privacy_ccpa", ccpaState)
    }

    /**
     * Takes the result of a consent flow: 1 accepted and 2 declined are stored in the SDK's
     * preferences, 3 is read from the IAB strings a consent platform stored, 4 clears both. These
     * are reported on as 3 (obtained), 4 stays 4, 14 becomes 12 and other codes pass unchanged.
     */
    internal fun applyConsentResult(result: Int): Int {
        // 14 returns before any preference is read, so it changes no state at all.
        if (result == 14) return 12
        val consentPrefs = getPreferences()
        // The default 5 stands for an absent key and, like any value other than 0 or 1, maps to
        // null.
        gdprApplied = when (consentPrefs.getInt("IABTCF_gdprApplies", 5)) {
            0 -> false
            1 -> true
            else -> null
        }
        // Codes outside 1..4 return unchanged at the else branch and write nothing, though
        // gdprApplied above is already updated.
        when (result) {
            1 -> {
                consentState = 1
                ccpaState = 2
            }
            2 -> {
                consentState = 2
                ccpaState = 1
            }
            3 -> {
                val vendorConsents = consentPrefs.getString("IABTCF_VendorConsents", null)
                // A missing string, or one of 754 characters or fewer, gives 0 (unknown) rather
                // than a denial.
                consentState = when (vendorConsents?.getOrNull(754)) {
                    null -> 0
                    '1' -> 1
                    else -> 2
                }
                // The third character of the US privacy string: 'Y' means opted out, 'N' not, and
                // anything else unknown.
                ccpaState = when (consentPrefs.getString("IABUSPrivacy_String", null)?.getOrNull(2)) {
                    'Y' -> 1
                    'N' -> 2
                    else -> 0
                }
            }
            4 -> {
                consentState = 0
                ccpaState = 0
            }
            else -> return result
        }
        (SdkServices.contextService as? AppProvider)?.application?.let {
            try {
                val editor = preferences(it).edit()
                // Values read from the IAB strings are not copied into the SDK's preferences.
                if (consentState != 0 && result != 3) editor.putInt("privacy_gdpr", consentState)
                else editor.remove("privacy_gdpr")
                if (ccpaState != 0 && result != 3) editor.putInt("privacy_ccpa", ccpaState)
                else editor.remove("privacy_ccpa")
                editor.apply()
            } catch (e: Throwable) {
                logInternalError(e, "Edit CAS Prefs failed: ", e)
            }
        }
        // 1, 2 and 3 are all reported as 3.
        return if (result == 4) 4 else 3
    }
}
