/*
 * Runs two service tasks against the SDK's shared state. One marks a registered ActivityTracker
 * paused and sets its resume deadline. The other resolves the client's address through the backend
 * set up by applyMediationConfig and reads the logged requests.
 */
package androidx.activity

import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.velvovik.internal.services.ActivityTracker
import com.velvovik.internal.services.AppProvider
import com.velvovik.internal.services.ClientInfo
import com.velvovik.internal.services.SdkServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** e_2's mediation kinds as the mediation runs them: the paused activity and the global address lookup (the bid expiry runs in BiddingTest). */
@RunWith(RobolectricTestRunner::class)
class ServiceTasksTest {
    /**
     * SdkServices.activityTracker is global and the backend keeps running across tests, so both
     * are reset after each test so that one test's state cannot reach the next.
     */
    @After
    fun tearDown() {
        SdkServices.activityTracker = null
        BackendStandIn.stop()
    }

    @Test
    fun aPausedActivityIsMarkedAndItsResumeIsAwaitedTenSeconds() {
        val tracker = ActivityTracker()
        SdkServices.activityTracker = tracker
        val before = System.currentTimeMillis()
        e_2(tracker, 7).run()
        assertTrue(tracker.paused)
        // The deadline comes from the clock inside run, so it must fall between before and the
        // current time, each plus 10 000 ms.
        assertTrue(tracker.resumeDeadline in before + 10_000L..System.currentTimeMillis() + 10_000L)
    }

    @Test
    fun theGlobalAddressLookupAsksTheServerOfTheSettingAndKeepsAnIpv4() {
        BackendStandIn.start()
        // The backend is started before the config is applied, and the recorded request path below
        // proves that the lookup went to it.
        SdkServices.applyMediationConfig(AppProvider(ApplicationProvider.getApplicationContext(), null))
        val info = ClientInfo()
        info.requestGlobalIp()
        assertEquals("127.0.0.1", info.ip)
        // Only an IPv4 answer is expected, so ipv6 stays null.
        assertNull(info.ipv6)
        assertTrue("GET /ip/icanhazip.com/" in BackendStandIn.requests)
    }
}
