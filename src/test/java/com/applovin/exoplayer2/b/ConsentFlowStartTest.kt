/*
 * Drives the consent flow's start step under Robolectric: each test resets the shared SdkServices,
 * runs d0_2 with kind 5 on a ConsentManager, and idles the main looper before asserting. With
 * flags 1 the manager is expected to hold a dialog platform tied to the request's activity and a
 * showing dialog; with flags 0 nothing is shown and the status is read instead.
 */
package com.applovin.exoplayer2.b

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.velvovik.internal.consent.ConsentManager
import com.velvovik.internal.consent.GdprDialogPlatform
import com.velvovik.internal.services.AppProvider
import com.velvovik.internal.services.SdkServices
import com.velvovik.mediation.PrivacySettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConsentFlowStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun freshSdk() {
        SdkServices.applyMediationConfig(AppProvider(app, null))
        SdkServices.consentManager = ConsentManager()
        SdkServices.privacySettings = PrivacySettings().apply { policy = "gdpr" }
        // Clears the private static preferencesRef by reflection so a value left by an earlier
        // test cannot reach this one; the field name must match its declaration exactly or
        // getDeclaredField throws.
        Class.forName("com.velvovik.internal.consent.ConsentUtilsKt").getDeclaredField("preferencesRef")
            .apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun flowShowsTheBuiltInDialogOnTheRequestActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = SdkServices.consentManager
        manager.flags = 1
        val request = ads.ConsentRequest().apply { this.activity = activity }

        d0_2(5, manager, request).run()
        // Idling the main looper lets any work the step posted there run before the manager and
        // dialog are read.
        shadowOf(Looper.getMainLooper()).idle()

        val platform = manager.current
        assertTrue(platform is GdprDialogPlatform)
        assertSame(activity, platform!!.activity)
        assertTrue(platform.requireActivity)
        // The pending request is expected to be cleared once the platform has taken its activity.
        assertNull(manager.request)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun flowModeZeroEndsTheFlowWithoutShowing() {
        val manager = SdkServices.consentManager
        manager.flags = 0

        d0_2(5, manager, ads.ConsentRequest()).run()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(manager.current)
        assertEquals(5, manager.status)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
