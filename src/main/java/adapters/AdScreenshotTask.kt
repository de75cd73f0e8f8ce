/*
 * A Runnable that takes a screenshot of a full-screen ad showing in the given activity and passes
 * it to the owning ScreenshotHandler. The handler also gets the ad's size, format, trigger and the
 * show it belongs to. The ad type is first reduced to a numeric format: 2 for interstitial, 1 for
 * rewarded, 0 otherwise. The network's marketing name then picks which of the image processor's
 * two screenshotters does the capture. If nothing is captured, the owner is never called.
 */
package adapters

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import androidx.appcompat.app.h_2
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter

class AdScreenshotTask(
    private val adapter: NetworkAdapter,
    private val activity: Activity,
    private val owner: ScreenshotHandler,
    private val adType: Constants.AdType,
    private val width: Int,
    private val height: Int,
    private val screenshotFormat: ScreenshotFormat,
    private val screenshotTrigger: Int,
    private val placementShow: PlacementShow
) : Runnable {

    override fun run() {
        // The marketing name chooses the screenshotter below, and the adapter's marketing version
        // is sent along with the image.
        val networkInstanceId = adapter.marketingName
        // For example, a REWARDED ad gives 1, while a BANNER gives 0, and a 0 later skips capture.
        var adFormat = if (adType == Constants.AdType.INTERSTITIAL) 2
        else if (adType == Constants.AdType.REWARDED) 1
        else 0

        val imageProcessor = ImageProcessors.adImageProcessor

        // Try to capture whatever is showing on the screen, depending on the device's version
        val capturedImage: Bitmap? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (h_2.c) {
                Log.d("Snoopy", "AdImageProcessor - Unable to take the pic; the OS is below Android O")
            }
            // Below API 26 (Android O), no capture is attempted for any ad type.
            null
        } else if (adFormat != 0) {
            if (h_2.c) {
                Log.d("Snoopy", "AdImageProcessor - Let's see what do we have in here")
            }
            val screenshotters = imageProcessor.screenshotters
            // Mintegral, AppLovin and Pangle are captured through the alternate screenshotter
            val screenshotter: Screenshotter =
                if (networkInstanceId == Network.MINTEGRAL.marketingName ||
                    networkInstanceId == Network.APPLOVIN.marketingName ||
                    networkInstanceId == Network.PANGLE.marketingName
                ) {
                    screenshotters.alternateScreenshotter.value
                } else {
                    screenshotters.defaultScreenshotter.value
                }
            // adFormat can only be 1 or 2 here, because 0 was handled by the branch that follows.
            when (adFormat) {
                1 -> screenshotter.captureRewarded(activity)
                2 -> screenshotter.captureInterstitial(activity)
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            if (h_2.c) {
                Log.e("Snoopy", "AdImageProcessor - ad format is null")
            }
            // Format 0, which covers banners and any other type, yields no image, so the handler
            // is not called.
            null
        }

        // Hand the screenshot over, if we got one
        capturedImage?.let { screenshot ->
            owner.handleScreenshot(
                bitmap = screenshot,
                width = width,
                height = height,
                screenshotFormat = screenshotFormat,
                version = adapter.marketingVersion,
                screenshotTrigger = screenshotTrigger,
                placementShow = placementShow
            )
        }
    }
}
