/*
 * On Android O and later, copies a view's drawing cache into a bitmap. It hands that bitmap to the
 * photographer together with the requested size, format, adapter version, trigger and placement
 * show. Below O, or when capturing throws, no bitmap is produced and nothing is processed. The run
 * is one-shot and uses only values fixed at construction.
 */
package adapters

import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.view.View
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter

internal class ScreenshotTask(
    private val adapter: NetworkAdapter,
    private val view: View,
    private val photographer: ViewPhotographer,
    private val width: Int,
    private val height: Int,
    private val screenshotFormat: ScreenshotFormat,
    private val screenshotTrigger: Int,
    private val placementShow: PlacementShow
) : Runnable {
    override fun run() {
        val marketingName = adapter.marketingName
        val processor = ImageProcessing.adImageProcessor
        val bitmap: Bitmap? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (androidx.appcompat.app.h_2.c) {
                Log.d("Snoopy", "AdImageProcessor - Unable to take the pic; the OS is below Android O")
            }
            null
        } else {
            if (androidx.appcompat.app.h_2.c) {
                Log.d("Snoopy", "AdImageProcessor - Let's see what do we have in here")
            }
            val viewCaptures = processor.viewCaptures
            // Mintegral, AppLovin and Pangle select the network capture. Every other network
            // selects the default capture.
            val resolver =
                if (marketingName == Network.MINTEGRAL.marketingName || marketingName == Network.APPLOVIN.marketingName || marketingName == Network.PANGLE.marketingName) {
                    viewCaptures.networkViewCapture.value
                } else {
                    viewCaptures.defaultViewCapture.value
                }
            resolver.javaClass
            try {
                // The cache is enabled only long enough to copy it. createBitmap makes a separate
                // bitmap, so disabling the cache afterwards does not affect the copy.
                view.isDrawingCacheEnabled = true
                Bitmap.createBitmap(view.drawingCache).apply {
                    view.isDrawingCacheEnabled = false
                }
            } catch (e: Exception) {
                if (androidx.appcompat.app.h_2.c) {
                    Log.w("Snoopy", "ViewPhotographer - Not proceeding with taking a screenshot due to \ud83d\udc47")
                }
                e.printStackTrace()
                // An exception becomes a null bitmap, which skips processing below.
                null
            }
        }
        if (bitmap != null) {
            val version = adapter.marketingVersion
            photographer.process(bitmap, width, height, screenshotFormat, version, screenshotTrigger, placementShow)
        }
    }
}
