/*
 * Keeps a Pangle full-screen ad's shared state for its subclasses: one display, one fetch future
 * the load settles, and the loaded ad; a failed load settles the future with the failure.
 */
package adapters

import android.content.Context
import com.fyber.fairbid.adtransparency.interceptors.pangle.PangleInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import java.util.concurrent.ExecutorService

/** A Pangle full-screen ad of type [T]: the loaded ad ([ad], also read as [loadedAd]) and its fetch. */
abstract class PangleFullscreenAdapter<T>(
    val placementId: String,
    val context: Context,
    val activityProvider: ActivityProvider,
    val uiExecutor: ExecutorService,
    val metadataProvider: PangleInterceptor,
    val adType: Constants.AdType,
) {
    /**
     * Names the adapter in log lines.
     */
    abstract val adapterName: String
    val adDisplay: AdDisplay = AdDisplay.newBuilder().build()
    val fetchFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()
    var ad: T? = null
    val loadedAd: T? get() = ad

    /**
     * Logs, then completes fetchFuture with a result built from the failure, so whoever waits on
     * the fetch gets the failure.
     */
    fun reportFailure(failure: FetchFailure) {
        Logger.debug("$adapterName - load failed: ${failure.message}")
        fetchFuture.set(DisplayableFetchResult(failure))
    }
}
