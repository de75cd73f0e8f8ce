/*
 * Tests c0_2 handling a consent outcome: each case resets SdkServices and preferencesRef, runs
 * c0_2 with a kind and the manager, idles the main looper, then reads PrivacySettings, the stored
 * preferences and the manager status. Kind 1 records an accepted answer and persists it; kind 3
 * derives the answer from the IABTCF and IABUSPrivacy strings in the default shared preferences
 * and drops the stored copy.
 */
package com.applovin.exoplayer2.l

import android.app.Application
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.velvovik.internal.consent.ConsentManager
import com.velvovik.internal.services.AppProvider
import com.velvovik.internal.services.SdkServices
import com.velvovik.internal.services.preferences
import com.velvovik.mediation.PrivacySettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class ConsentResultTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun freshSdk() {
        SdkServices.applyMediationConfig(AppProvider(app, null))
        SdkServices.consentManager = ConsentManager()
        SdkServices.privacySettings = PrivacySettings()
        // Resets the private preferencesRef by reflection so each test reads preferences afresh
        // rather than an object kept from a previous test.
        Class.forName("com.velvovik.internal.consent.ConsentUtilsKt").getDeclaredField("preferencesRef")
            .apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun acceptedConsentIsStoredAndEndsTheFlowReleasingWaiters() {
        val manager = SdkServices.consentManager
        manager.presented = true
        var released = false
        // A waiter queued on the manager's lock; it is expected to run only once the flow has
        // ended.
        manager.lock.add(Runnable { released = true })

        c0_2(1, manager).run()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, SdkServices.privacySettings.consentState)
        assertEquals(2, SdkServices.privacySettings.ccpaState)
        assertEquals(1, preferences(app).getInt("privacy_gdpr", 0))
        assertEquals(3, manager.status)
        assertFalse(SdkServices.isSdkDisabled())
        // A second idle is needed before released is checked, so the waiters run in work posted
        // after the first batch.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(released)
    }

    @Test
    fun platformAnswerIsReadFromTheIabStringsAndNotCopied() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt("IABTCF_gdprApplies", 1)
            .putString("IABTCF_VendorConsents", "0".repeat(754) + "1")
            .putString("IABUSPrivacy_String", "1YN-")
            .apply()
        // A stale stored answer that kind 3 is expected to remove rather than keep.
        preferences(app).edit().putInt("privacy_gdpr", 2).apply()

        c0_2(3, SdkServices.consentManager).run()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, SdkServices.privacySettings.gdprApplied)
        assertEquals(1, SdkServices.privacySettings.consentState)
        assertEquals(2, SdkServices.privacySettings.ccpaState)
        assertFalse(preferences(app).contains("privacy_gdpr"))
        assertEquals(3, SdkServices.consentManager.status)
    }

    @Test
    fun vendorStringTooShortForTheFlagLeavesConsentUnknown() {
        // Ten characters cannot reach the last position of the 755-character string used above, so
        // the flag read there is absent and the consent state stays at 0.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("IABTCF_VendorConsents", "1".repeat(10))
            .apply()

        c0_2(3, SdkServices.consentManager).run()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, SdkServices.privacySettings.consentState)
    }
}
