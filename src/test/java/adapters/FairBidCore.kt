package adapters

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.ForegroundActivityProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit

/** What the FairBid core gives the adapters in these tests: an application, a foreground activity, executors. */
object FairBidCore {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Runs each task at once, on the calling thread. */
    val direct = object : AbstractExecutorService() {
        // Running inline keeps listener callbacks on the calling thread, so a test can assert
        // right after sending an event.
        override fun execute(command: Runnable) = command.run()
        // Shutdown does nothing and the executor never reports itself shut down, so this shared
        // object stays usable in every test.
        override fun shutdown() {}
        override fun shutdownNow(): MutableList<Runnable> = mutableListOf()
        override fun isShutdown() = false
        override fun isTerminated() = false
        override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
    }

    fun foreground(): Pair<ActivityProvider, Activity> {
        val provider: ActivityProvider = ForegroundActivityProvider(app)
        // setup() takes the activity through create, start and resume, so the provider sees it as
        // the foreground activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return provider to activity
    }

    /**
     * Runs everything already queued on the main looper, so callbacks posted there are delivered
     * before the next assertion.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The display results an ad display sends, in order. */
    fun results(display: AdDisplay): MutableList<DisplayResult> =
        mutableListOf<DisplayResult>().also { list -> display.displayEventStream.addListener({ list.add(it) }, direct) }

    /** Clicks the full-screen ad on screen, then closes it. */
    fun clickAndClose() {
        // Throws if no dialog has been shown or its content has no child group.
        val content = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.view.ViewGroup
        content.performClick()
        // The container is clicked first and its first child second, which closes the ad.
        content.getChildAt(0).performClick()
        idle()
    }
}
