package adapters

import android.content.Context
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.sdk.mediation.adapter.gam.GAMAdapter
import java.util.concurrent.ExecutorService

/** An AdMob rewarded ad: the same Google rewarded ad as the Ad Manager one. */
class AdMobCachedRewardedAd(
    networkInstanceId: String,
    context: Context,
    activityProvider: ActivityProvider,
    executor: ExecutorService,
    interceptor: ActivityInterceptor,
    adapter: GAMAdapter,
    metadataProvider: MetadataProvider,
    adDisplay: AdDisplay,
) : GamCachedRewardedAd(networkInstanceId, context, activityProvider, executor, interceptor, adapter, metadataProvider, adDisplay)
