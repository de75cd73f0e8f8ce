/*
 * Drives the Test Suite screens under Robolectric with native graphics. Tests first set the
 * ServiceLocator values the screens read, such as the analytics reporter, context, executor,
 * network statuses and adapter pool. They then build a TestSuiteActivity, place a fragment in
 * R.id.fragment_frame through open(), and drain the main looper after every transaction, click or
 * post before asserting. screenshot() saves the activity's decor view as a PNG under
 * target/screenshots, and status() builds NetworkStatus values for a configured or an unconfigured
 * network.
 */
package adapters

import android.app.Activity
import android.app.Fragment
import android.database.DataSetObserver
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Observer

/**
 * Job 6: the Test Suite launcher opens TestSuiteActivity; the network status screen lists a network's checks;
 * the placements list opens a banner placement, which shows and destroys its banner; an instance row's banner
 * load reaches its controller; the banner controller releases its banner.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TestSuiteTest {
    /**
     * launch is gated on the started flag: while it is false, the only effect is a toast and no
     * started activity; once it is true, the intent targets TestSuiteActivity with opening_method
     * "api" from OpeningMethod.API, and that same intent is used to build the activity.
     */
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
        screenshot(suite, "test-suite")

        val opened = mutableListOf<Boolean>()
        // Setting testSuiteOpenedState calls onOpenedChanged once with the new value.
        val launcher = TestSuiteLauncher(AppInfo("app")).apply { onOpenedChanged = { opened.add(it) } }
        launcher.testSuiteOpenedState = true
        assertEquals(listOf(true), opened)
    }

    /**
     * release(true) destroys the wrapper through destroyBanner, clears bannerWrapper and loaded,
     * notifies each Observer once and sends one analytics event carrying the instance id. The
     * loader throws if called, so release must not start a new load.
     */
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
        // Delegation keeps every BannerWrapper call on a real AdMobBannerWrapper except
        // destroyBanner, which records the call and returns true.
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

    /**
     * Idling first lets pending layout run so the decor view has a size, since Bitmap.createBitmap
     * rejects a width or height of 0. The directory is created before the stream opens, and use
     * closes the file after compress.
     */
    private fun screenshot(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Each call builds a fresh activity; commit() is asynchronous, so the looper is idled before
     * the fragment's views can be found.
     */
    private fun open(fragment: Fragment): TestSuiteActivity {
        val suite = Robolectric.buildActivity(TestSuiteActivity::class.java).setup().get()
        suite.fragmentManager.beginTransaction().replace(R.id.fragment_frame, fragment).commit()
        shadowOf(Looper.getMainLooper()).idle()
        return suite
    }

    /**
     * configured sets several things together: two of the boolean arguments, whether a
     * NotIntegratedReason is given, and the credential list. For example, false gives
     * CLEAR_TEXT_PERMITTED_IS_FALSE and no credentials, while true gives no reason plus app-id and
     * unit-id. started is passed through so a test can complete it later.
     */
    private fun status(network: Network, configured: Boolean, activity: String, permission: String, started: SettableFuture<Boolean>) =
        NetworkStatus(FairBidCore.app, network, R.string.fb_ts_network_name_admob, configured, false, configured, { "23.0.0" }, { OptionalBoolean.FALSE },
            "20.0.0", if (configured) null else NotIntegratedReason.CLEAR_TEXT_PERMITTED_IS_FALSE, false, if (configured) listOf("app-id", "unit-id") else emptyList(),
            listOf(activity), listOf(permission), started, true, false)

    /**
     * The ServiceLocator values are set before open() so the fragment finds them. Opening for
     * AdMob lists six status rows, the credential row joins ["app-id", "unit-id"] into
     * "app-id,\nunit-id", and exactly one analytics event with id 85 names the network.
     */
    @Test
    fun theNetworkStatusScreenListsANetworksChecksAndFollowsItsStartAndTestMode() {
        val tracker = AnalyticsTracker(AnalyticsEventFactory(), EventSender(), SessionConfig("s", 0))
        ServiceLocator.dependencies.analyticsReporter = tracker
        ServiceLocator.dependencies.context = FairBidCore.app
        ServiceLocator.instance.executor = FairBidCore.direct
        val started = SettableFuture.create<Boolean>()
        val admob = status(Network.ADMOB, true, TestSuiteActivity::class.java.name, "android.permission.INTERNET", started)
        ServiceLocator.instance.networkStatuses.put(admob)
        ServiceLocator.instance.adapters = AdapterPool(mapOf("AdMob" to NetworkAdapter("AdMob", "AdMob", "23.0.0", true)))

        val fragment = NetworkStatusFragment().apply { arguments = Bundle().apply { putString("NETWORK_NAME", "AdMob") } }
        val suite = open(fragment)
        assertEquals("AdMob", suite.findViewById<TextView>(R.id.TestSuite_Network_TitleLabel).text.toString())
        val rows = { fragment.statusItemAdapter.items.map { suite.getString(it.titleRes) } }
        assertEquals(listOf("Configuration found", "SDK integrated", "Credentials found", "All activities present",
            "All permissions present", "Adapter not started yet"), rows())
        assertEquals("app-id,\nunit-id", fragment.statusItemAdapter.items[2].description)
        assertEquals("AdMob", tracker.eventSender.sent.single { it.id == 85 }.details!!.name)
        screenshot(suite, "test-suite-network-status")

        // Completing the started future and idling changes the last row to "Adapter started"
        // without reopening the screen; toggling test mode then sets the test mode adapter's
        // status to "On".
        started.set(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Adapter started", rows().last())
        fragment.networkStatus!!.testInfo!!.toggleTestMode(true)
        assertEquals("On", fragment.testModeAdapter!!.testModeState!!.status)

        // A network that is not set up: each check fails, and its instances can't be tested.
        val failing = fragment.buildStatusItems(status(Network.PANGLE, false, "com.example.MissingActivity", "android.permission.CAMERA", started))
        // The failing network shares the started future, which is already true, so its last row
        // reads "Adapter started" although every other check fails. Severities are 3 for the first
        // four rows, 2 for missing permissions and 1 for the adapter row, and the not-integrated
        // row's description follows from CLEAR_TEXT_PERMITTED_IS_FALSE.
        assertEquals(listOf("Configuration missing", "SDK not integrated", "Credentials not found", "Missing activities",
            "Missing permissions", "Adapter started"), failing.map { suite.getString(it.titleRes) })
        assertEquals("Clear text traffic is not permitted", failing[1].description)
        assertEquals(listOf(3, 3, 3, 3, 2, 1), failing.map { it.severity })

        // Leaving the screen for good switches off test mode on its rows, custom integration ones too.
        val custom = NetworkInstance("21", "AdMob custom").apply { setTestActive(true) }
        // The first custom row is replaced with a SwitchItem whose instance has test mode on, so
        // removing the fragment has an active row to switch off.
        fragment.customAdapter.items[0] = SwitchItem(custom, BannerAdController(), View(suite))
        suite.fragmentManager.beginTransaction().remove(fragment).commit()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(custom.testActive)
    }

    /**
     * Two ad units are registered under placement 7 and both are listed; clicking the first opens
     * BannerPlacementDetailsFragment with that unit's instance name, and destroy stays disabled
     * until a banner is shown. Show and destroy then swap which button is enabled: the banner from
     * Banner.views[7] is attached to the placeholder and later detached, and destroying sends
     * event 92 with placementId 7 and active false.
     */
    @Test
    fun thePlacementsListOpensABannerPlacementThatShowsAndDestroysItsBanner() {
        val tracker = AnalyticsTracker(AnalyticsEventFactory(), EventSender(), SessionConfig("s", 0))
        ServiceLocator.dependencies.analyticsReporter = tracker
        val instance = NetworkInstance("11", "AdMob banner")
        PlacementRepository.getInstance().placements.add(Placement("Home banner", 7, Constants.AdType.BANNER,
            listOf(AdUnit(1, "Variant A", listOf(instance), emptyList(), emptyList()), AdUnit(2, "Variant B", emptyList(), emptyList(), emptyList())), false))
        val suite = open(PlacementsFragment().apply { arguments = Bundle().apply { putString("PLACEMENT_NAME", "Home banner") } })
        screenshot(suite, "test-suite-placements")

        val list = suite.findViewById<ListView>(R.id.placements_list)
        assertEquals(2, list.adapter.count)
        list.performItemClick(list.getChildAt(0), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val details = suite.fragmentManager.findFragmentById(R.id.fragment_frame) as BannerPlacementDetailsFragment
        assertEquals("AdMob banner", suite.findViewById<TextView>(R.id.fb_placement_instances).text.toString())
        assertFalse(details.destroyPlacementButton.isEnabled)

        details.showPlacementButton.performClick()
        val banner = Banner.views.getValue(7)
        assertSame(details.bannerSpacePlaceHolderView, banner.parent)
        assertTrue(details.destroyPlacementButton.isEnabled)
        assertFalse(details.showPlacementButton.isEnabled)
        screenshot(suite, "test-suite-banner-placement")

        details.destroyPlacementButton.performClick()
        assertNull(banner.parent)
        assertTrue(details.showPlacementButton.isEnabled)
        val event = tracker.eventSender.sent.single { it.id == 92 }
        assertEquals(7, event.placementData!!.placementId)
        assertFalse(event.placementData!!.active)

        suite.findViewById<View>(R.id.back).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val placements = suite.fragmentManager.findFragmentById(R.id.fragment_frame) as PlacementsFragment
        // Back on the list, it still follows the placement events.
        var changed = 0
        placements.adUnitsListAdapter.registerDataSetObserver(object : DataSetObserver() { override fun onChanged() { changed++ } })
        // A single empty message 6 on the main-thread bus is expected to change the list adapter's
        // data exactly once; the looper is idled so the handler runs before the count is checked.
        EventBus.eventBusMainThread.sendEmptyMessage(6)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, changed)
    }

    /**
     * Clicking the row starts a load: the controller turns loading, and the options passed to the
     * loader point at the row's banner_placeholder child with BannerSize.SMART. The loader returns
     * the test's own result future, so completing it with a DisplayResult around a wrapper
     * finishes the load.
     */
    @Test
    fun anInstanceRowLoadsItsBannerAndItsControllerKeepsTheResult() {
        val tracker = AnalyticsTracker(AnalyticsEventFactory(), EventSender(), SessionConfig("s", 0))
        ServiceLocator.instance.analyticsReporter = tracker
        val result = SettableFuture.create<DisplayResult>()
        var asked: InternalBannerOptions? = null
        val controller = BannerAdController().apply {
            adLoader = BaseAdController.AdLoader(AdMobBannerWrapper::class.java) { _, options -> asked = options; result }
            placementData = BaseAdController.InstanceData("banner-1", BaseAdController.InstanceAdType.BANNER)
        }
        val row = FrameLayout(FairBidCore.app)
        val placeholder = FrameLayout(FairBidCore.app).apply { id = R.id.banner_placeholder }
        row.addView(placeholder)
        ClickHandler2(SwitchItem(NetworkInstance("banner-1", "AdMob"), controller, row), 2).onClick(row)
        assertTrue(controller.loading)
        assertSame(placeholder, asked!!.container)
        assertEquals(BannerSize.SMART, asked!!.bannerSize)

        val wrapper = AdMobBannerWrapper(com.google.android.gms.ads.AdView(FairBidCore.app))
        result.set(DisplayResult(wrapper))
        // An empty task submitted to BaseAdController.executor is waited on as a barrier, so the
        // work queued when result completed has run before the wrapper, the loading flag and the
        // analytics event are checked.
        BaseAdController.executor.submit {}.get()
        assertSame(wrapper, controller.bannerWrapper)
        assertFalse(controller.loading)
        assertEquals("banner-1", tracker.eventSender.sent.single { it.id == 2 }.params["instance_id"])
    }
}
