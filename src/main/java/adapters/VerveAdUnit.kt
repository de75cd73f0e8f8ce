/*
 * Builds a rewarded ad unit on top of the Verve SDK wrapper, passing null as
 * BaseRewardedAdWrapper's fourth argument.
 */
package adapters

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay

class VerveAdUnit(
    verveSDKAPIWrapper: VerveSDKAPIWrapper,
    context: Context,
    name: String,
    display: AdDisplay
): BaseRewardedAdWrapper(verveSDKAPIWrapper, context, name, null, display)
