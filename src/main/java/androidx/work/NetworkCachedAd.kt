package androidx.work

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import org.json.JSONObject

/** A cached ad of a network: it may load itself ([b]) and hears its clicks ([a]). */
abstract class i_2 : CachedAd {
    /** The ad was clicked. */
    open fun a() {}

    /** Loads the ad for a request, settling the fetch future. */
    open fun b(fetchFuture: SettableFuture<DisplayableFetchResult>, adRequest: JSONObject, extras: Map<String, String>) {}
}
