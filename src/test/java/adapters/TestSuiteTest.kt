package adapters

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Observer

/** Job 6: the Test Suite launcher opens TestSuiteActivity; its banner controller releases its banner. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TestSuiteTest {
    @Test
    fun theLauncherOpensTheTestSuiteOnceTheSdkHasStarted() {
        val activity = FairBidCore.foreground().second
        com.fyber.a_2.started = false
        TestSuiteLauncher.launch(activity, OpeningMethod.API)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("You need to start the SDK before presenting the Test Suite", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        com.fyber.a_2.started = true
        TestSuiteLauncher.launch(activity, OpeningMethod.API)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TestSuiteActivity::class.java.name, intent.component!!.className)
        assertEquals("api", intent.getStringExtra("opening_method"))

        val suite = Robolectric.buildActivity(TestSuiteActivity::class.java, intent).setup().get()
        assertNotNull(suite.findViewById<View>(R.id.fragment_frame))
        val view = suite.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/test-suite.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val opened = mutableListOf<Boolean>()
        val launcher = TestSuiteLauncher(AppInfo("app")).apply { onOpenedChanged = { opened.add(it) } }
        launcher.testSuiteOpenedState = true
        assertEquals(listOf(true), opened)
    }

    @Test
    fun theBannerControllerReleasesItsBannerAndReportsIt() {
        val tracker = AnalyticsTracker(AnalyticsEventFactory(), EventSender(), SessionConfig("s", 0))
        ServiceLocator.instance.analyticsReporter = tracker
        val controller = BannerAdController().apply {
            adLoader = BaseAdController.AdLoader(AdMobBannerWrapper::class.java) { _, _ -> throw UnsupportedOperationException() }
            placementData = BaseAdController.InstanceData("banner-1", BaseAdController.InstanceAdType.BANNER)
            loaded = true
        }
        var destroyed = false
        controller.bannerWrapper = object : BannerWrapper by AdMobBannerWrapper(com.google.android.gms.ads.AdView(FairBidCore.app)) {
            override fun destroyBanner(destroyWeakReference: Boolean): Boolean { destroyed = true; return true }
        }
        var notified = 0
        controller.addObserver(Observer { _, _ -> notified++ })
        controller.release(true)
        assertEquals(true, destroyed)
        assertNull(controller.bannerWrapper)
        assertFalse(controller.loaded)
        assertEquals(1, notified)
        val event = tracker.eventSender.sent.single()
        assertEquals(88, event.id)
        assertEquals("banner-1", event.adapterInfo!!.instanceId)
    }
}
