package adapters

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.ByteArrayOutputStream

/** How a screenshot is stored: its compression and quality. */
class ScreenshotFormat(val compressFormat: Bitmap.CompressFormat, val quality: Int)

/** Captures what a full-screen ad shows in an activity. */
interface Screenshotter {
    fun captureInterstitial(activity: Activity): Bitmap?
    fun captureRewarded(activity: Activity): Bitmap?
}

/** Draws the activity's window into a bitmap. */
class WindowScreenshotter : Screenshotter {
    override fun captureInterstitial(activity: Activity): Bitmap? = capture(activity)
    override fun captureRewarded(activity: Activity): Bitmap? = capture(activity)

    private fun capture(activity: Activity): Bitmap? {
        val view = activity.window.decorView
        // A view that is not laid out yet has zero width or height. Bitmap.createBitmap throws for
        // a zero size, so this returns null instead.
        if (view.width == 0 || view.height == 0) return null
        // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 window needs 1080 × 1920 × 4 =
        // 8,294,400 bytes, about 8.3 MB.
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }
}

/** Gets the screenshots of the ads shown. */
interface ScreenshotHandler {
    fun handleScreenshot(bitmap: Bitmap, width: Int, height: Int, screenshotFormat: ScreenshotFormat, version: String?, screenshotTrigger: Int, placementShow: PlacementShow)
}

/** The screenshot handler under the name the view capture uses. */
interface ViewPhotographer : ScreenshotHandler {
    fun process(bitmap: Bitmap, width: Int, height: Int, screenshotFormat: ScreenshotFormat, version: String?, screenshotTrigger: Int, placementShow: PlacementShow) =
        handleScreenshot(bitmap, width, height, screenshotFormat, version, screenshotTrigger, placementShow)
}

/** Keeps the last screenshot of each placement, scaled to the asked size and compressed in the asked format. */
class ScreenshotStore : ViewPhotographer {
    /**
     * Keyed by placement id: a later screenshot of a placement replaces the earlier one.
     */
    val screenshots = HashMap<Int, ByteArray>()

    override fun handleScreenshot(bitmap: Bitmap, width: Int, height: Int, screenshotFormat: ScreenshotFormat, version: String?, screenshotTrigger: Int, placementShow: PlacementShow) {
        val out = ByteArrayOutputStream()
        // The bitmap is scaled with filtering to exactly width × height, ignoring its aspect
        // ratio. Quality runs from 0 to 100, and PNG ignores it.
        Bitmap.createScaledBitmap(bitmap, width, height, true).compress(screenshotFormat.compressFormat, screenshotFormat.quality, out)
        screenshots[placementShow.placementId] = out.toByteArray()
    }
}

/** The screenshotters of the ad image processor: the alternate one is for networks that draw outside the window. */
object ImageProcessors {
    val adImageProcessor = AdImageProcessor()

    class AdImageProcessor {
        val screenshotters = Screenshotters()
        val viewCaptures = ViewCaptures()
    }

    class Screenshotters {
        /**
         * Each screenshotter is made on first use. Lazy's default mode is synchronized, so only
         * one instance is ever made.
         */
        val defaultScreenshotter: Lazy<Screenshotter> = lazy { WindowScreenshotter() }
        val alternateScreenshotter: Lazy<Screenshotter> = lazy { WindowScreenshotter() }
    }

    class ViewCaptures {
        val defaultViewCapture: Lazy<Screenshotter> = lazy { WindowScreenshotter() }
        val networkViewCapture: Lazy<Screenshotter> = lazy { WindowScreenshotter() }
    }
}

/** The ad image processor under the name the view capture uses. */
typealias ImageProcessing = ImageProcessors
