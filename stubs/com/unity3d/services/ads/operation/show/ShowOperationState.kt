// Stand-in for the Unity Ads SDK's internals, which can't be had here: only the called members.
package com.unity3d.services.ads.operation.show

import com.unity3d.ads.UnityAds

/** A show operation; [d] reports its failure. */
open class ShowOperationState {
    companion object {
        @JvmStatic fun d(state: ShowOperationState, error: UnityAds.UnityAdsShowError, message: String?) {}
    }
}
