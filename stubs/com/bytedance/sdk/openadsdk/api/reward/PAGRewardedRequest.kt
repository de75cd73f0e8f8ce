// Stand-in for the Pangle SDK, which can't be had here: only the named types.
package com.bytedance.sdk.openadsdk.api.reward

/** A rewarded ad request. */
open class PAGRewardedRequest
