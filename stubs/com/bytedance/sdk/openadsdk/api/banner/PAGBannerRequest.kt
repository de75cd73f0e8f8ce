// Stand-in for the Pangle (com.bytedance.sdk.openadsdk.api.banner) SDK, which can't be had here: only the called members.
package com.bytedance.sdk.openadsdk.api.banner

/** A banner load's request. */
class PAGBannerRequest
