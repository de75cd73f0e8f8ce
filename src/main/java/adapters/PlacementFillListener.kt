/*
 * Runs when a fill-related future completes and ignores both its result and its error. It first
 * removes invalidated fills for the ad type and passes the returned ad types to the auto-request
 * manager. It then runs the config loader step, passing it the test-suite flag. Outside test-suite
 * requests, it hooks a callback onto the display's close listener. It also re-requests immediately
 * when auto-request is enabled for this placement and ad type.
 */
package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.PlacementsHandler

class PlacementFillListener(
  val placementsHandler: PlacementsHandler,
  val adType: Constants.AdType,
  val owner: AdDisplayController,
  val mediationRequest: MediationRequest,
  val display: AdDisplay,
  val placementId: Int
) : SettableFuture.Listener<Boolean> {

  override fun onComplete(result: Boolean?, throwable: Throwable?) {
    val filledAdTypes = placementsHandler.removeInvalidatedFills(adType)

    owner.autoRequestManager.onFillsInvalidated(filledAdTypes, adType)

    val isTestSuite = mediationRequest.isTestSuiteRequest
    val configLoader = owner.configLoader
    configLoader.a.a(com.fyber.fairbid.mediation.config.a_2(configLoader, isTestSuite), isTestSuite)

    if (!isTestSuite) {
      // The callback receives the same filledAdTypes and runs on owner.executor once the close
      // listener completes.
      display.closeListener.addListener(
        com.applovin.impl.mediation.debugger.ui.a.l_2(owner, filledAdTypes, adType, 1),
        owner.executor
      )

      if (owner.autoRequestConfig.isAutoRequestEnabled(placementId, adType)) {
        // Banners are never re-requested here, even with auto-request enabled.
        if (adType != Constants.AdType.BANNER) {
          owner.autoRequestManager.request(mediationRequest)
        }
      }
    }
  }
}
