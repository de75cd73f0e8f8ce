/*
 * Passes Unity Ads show callbacks on to the cached fullscreen ad. A click sends true on the click
 * stream. A show start sends a success result and then requests metadata. A show failure sends an
 * error result mapped from the Unity error. A completed show runs the close action and then the
 * ad's onClose.
 */
package adapters

import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

internal class UnityShowListener(
    private val fullscreenCachedAd: UnityAdsCachedAd,
    private val onCloseAction: (UnityAds.UnityAdsShowCompletionState) -> Unit
) : IUnityAdsShowListener {
    override fun onUnityAdsShowClick(placementId: String) {
        fullscreenCachedAd.run {
            Logger.debug("${getAdName()} - onClick() for instance id: $instanceId triggered")
            adDisplay.clickEventStream.sendEvent(true)
        }
    }

    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
        Logger.debug("UnityAdsFullscreenAdShowListener - ad for \"$placementId\" was closed with state \"${state.name}\"")
        // The close action gets the completion state before onClose runs on the cached ad.
        onCloseAction.invoke(state)
        fullscreenCachedAd.onClose()
    }

    override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
        fullscreenCachedAd.run {
            Logger.debug("${getAdName()} - onShowError() triggered for instance id: $instanceId with message \"$message\"")
            val displayEventStream: EventStream<DisplayResult> = adDisplay.displayEventStream
            // The when is used as an expression over the enum, so every UnityAdsShowError value
            // must map to a result. Each error keeps Unity's message, and the third argument is
            // null.
            displayEventStream.sendEvent(DisplayResult(
                when (error) {
                    // Not-initialized and not-ready both count as NOT_READY.
                    UnityAds.UnityAdsShowError.NOT_INITIALIZED,
                    UnityAds.UnityAdsShowError.NOT_READY -> DisplayResult.Error(
                        DisplayResult.ErrorType.NOT_READY,
                        message,
                        null
                    )
                    // A missing connection is reported as a request error.
                    UnityAds.UnityAdsShowError.NO_CONNECTION -> DisplayResult.Error(
                        DisplayResult.ErrorType.REQUEST_ERROR,
                        message,
                        null
                    )
                    // Trying to show an ad that is already showing maps to AD_REUSED.
                    UnityAds.UnityAdsShowError.ALREADY_SHOWING -> DisplayResult.Error(
                        DisplayResult.ErrorType.AD_REUSED,
                        message,
                        null
                    )
                    // Argument, video-player and internal errors all collapse into INTERNAL_ERROR.
                    UnityAds.UnityAdsShowError.INVALID_ARGUMENT,
                    UnityAds.UnityAdsShowError.VIDEO_PLAYER_ERROR,
                    UnityAds.UnityAdsShowError.INTERNAL_ERROR -> DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR,
                        message,
                        null
                    )
                    UnityAds.UnityAdsShowError.TIMEOUT -> DisplayResult.Error(
                        DisplayResult.ErrorType.TIMEOUT,
                        message,
                        null
                    )
                }
            ))
        }
    }

    override fun onUnityAdsShowStart(placementId: String) {
        fullscreenCachedAd.run {
            val name = getAdName()
            val adInstanceId = instanceId
            Logger.debug("$name - onImpression() triggered for instance id: $adInstanceId")
            // The start callback is treated as the impression, so success is sent before the
            // metadata lookup.
            adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)

            val type: Constants.AdType = getAdType()
            // The callback holds the cached ad so that the fetched metadata can be attached to
            // this instance.
            val metadataCallback = MetadataCallback(fullscreenCachedAd)
            metadataProvider.getMetadataForInstance(type, adInstanceId, metadataCallback)
        }
    }
}
