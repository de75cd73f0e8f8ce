/*
 * Checks two outcomes under Robolectric: a native banner agent whose request runs to completion on
 * the main looper, and f0_2 with kind 7 passing one SdkVersion instance on. The shared SdkServices
 * are configured with the test application before the agent is built.
 */
package com.applovin.exoplayer2.b

import android.app.Application
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.velvovik.adapters.mintegral.MintegralNativeBannerAgent
import com.velvovik.internal.integration.IntegrationPageState
import com.velvovik.internal.integration.SdkVersion
import com.velvovik.internal.integration.IntegrationStep
import com.velvovik.internal.services.AppProvider
import com.velvovik.internal.services.SdkServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The branches of f0_2 that reach the mediation's own code. */
@RunWith(RobolectricTestRunner::class)
class MergedRunnableTest {

    @Test
    fun aMintegralNativeBidLoadsIntoABannerViewOfItsFirstCampaign() {
        SdkServices.applyMediationConfig(AppProvider(ApplicationProvider.getApplicationContext<Application>(), null))
        val agent = MintegralNativeBannerAgent("unit", "token")
        agent.beginRequest()
        shadowOf(Looper.getMainLooper()).idle()

        // After the looper idles the agent is expected at status 3, with a LinearLayout view whose
        // first child TextView shows the expected title, no handler left and content set.
        assertEquals(3, agent.statusCode)
        val view = agent.view as LinearLayout
        assertEquals("Stand-in app", (view.getChildAt(0) as TextView).text.toString())
        assertNull(agent.handler)
        assertTrue(agent.content != null)
    }

    @Test
    fun theIntegrationPageKeepsAndShowsTheVersionItIsHanded() {
        val version = SdkVersion("3.3.2")
        val step = IntegrationStep()
        f0_2(7, version, step).run()
        // Identity checks: the very same SdkVersion object must reach both the shared page state
        // and the step.
        assertSame(version, IntegrationPageState.version)
        assertSame(version, step.shown)
    }
}
