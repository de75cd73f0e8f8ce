// Stand-in for the Unity Ads (com.unity3d.ads) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("unity") makes its loads fail.
package com.unity3d.ads

import android.app.Activity
import standin.StandInAd

interface IUnityAdsShowListener {
    fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String)
    fun onUnityAdsShowStart(placementId: String)
    fun onUnityAdsShowClick(placementId: String)
    fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String)
    fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String)
}

object UnityAds {
    enum class UnityAdsShowCompletionState { SKIPPED, COMPLETED }
    enum class UnityAdsShowError { NOT_INITIALIZED, NOT_READY, NO_CONNECTION, ALREADY_SHOWING, INVALID_ARGUMENT, VIDEO_PLAYER_ERROR, INTERNAL_ERROR, TIMEOUT }
    enum class UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    private val loaded = HashSet<String>()

    @JvmStatic
    fun load(placementId: String, listener: IUnityAdsLoadListener) {
        // Answers before load returns, unlike Unity Ads, which loads over the network and answers
        // later.
        if (StandInAd.loadFails("unity")) {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill")
        } else {
            loaded.add(placementId)
            listener.onUnityAdsAdLoaded(placementId)
        }
    }

    /** Shows a loaded ad; one not loaded fails with NOT_READY. Closing it completes it. */
    @JvmStatic
    fun show(activity: Activity, placementId: String, listener: IUnityAdsShowListener) {
        if (!loaded.remove(placementId)) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement $placementId is not ready")
            return
        }
        StandInAd.showFullScreen(activity, { listener.onUnityAdsShowClick(placementId) },
            { listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED) })
        listener.onUnityAdsShowStart(placementId)
    }
}
