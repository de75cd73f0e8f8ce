/*
 * Starts an Amazon APS interstitial fetch for a bid on the UI executor, using whichever activity
 * is in the foreground. Subclasses supply the DTBAdInterstitialListener and a name for logging.
 * load() posts the companion's fetchWithForegroundActivity. That method either builds a
 * DTBAdInterstitial with the subclass listener and fetches with bidInfo, or completes the
 * inherited fetchFuture with an internal FetchFailure when there is no foreground activity.
 */
package adapters

import android.app.Activity
import android.content.Context

import com.amazon.device.ads.DTBAdInterstitial
import com.amazon.device.ads.DTBAdInterstitialListener
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

import java.util.concurrent.ExecutorService

abstract class ApsInterstitialLoader(
  bidPrice: Double,
  val bidInfo: String,
  fetchFuture: SettableFuture<DisplayableFetchResult>,
  val uiExecutor: ExecutorService,
  context: Context,
  val activityProvider: ActivityProvider,
  val apsWrapper: ApsApiWrapper,
  display: AdDisplay?
) : FetchResultHandler(fetchFuture) {
  fun load() {
    Logger.debug(name + " - load() called")
    // The fetch itself never runs on the caller's thread; it is queued on uiExecutor.
    uiExecutor.execute { fetchWithForegroundActivity(this) }
  }

  abstract fun createListener(): DTBAdInterstitialListener

  abstract val name: String?

  companion object {
    @JvmStatic
    fun fetchWithForegroundActivity(loader: ApsInterstitialLoader) {
      val activity: Activity? = loader.activityProvider.foregroundActivity
      if (activity != null) {
        val listener: DTBAdInterstitialListener = loader.createListener()
        // createListener() is called once per fetch, so each DTBAdInterstitial gets a fresh
        // listener instance.
        DTBAdInterstitial(activity, listener).fetchAd(loader.bidInfo)
      } else {
        val fetchResult = DisplayableFetchResult(
          FetchFailure(
            RequestFailure.INTERNAL,
            "There's no foreground activity"
          )
        )
        // Settling the future here means callers waiting on fetchFuture get a failure result
        // instead of staying pending.
        loader.fetchFuture.set(fetchResult)
      }
    }
  }
}
