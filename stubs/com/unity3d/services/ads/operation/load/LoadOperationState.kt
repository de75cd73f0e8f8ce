// Stand-in for the Unity Ads SDK's internals, which can't be had here: only the called members.
package com.unity3d.services.ads.operation.load

import com.unity3d.ads.UnityAds

/** A load in progress; [b] fails it. */
open class LoadOperationState {
    companion object {
        @JvmStatic fun b(state: LoadOperationState?, error: UnityAds.UnityAdsLoadError?, message: String?) {}
    }
}
