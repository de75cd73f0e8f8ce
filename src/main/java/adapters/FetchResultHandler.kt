package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/** A loader whose fetch settles [fetchFuture]; destroying it drops what it loaded. */
abstract class FetchResultHandler(val fetchFuture: SettableFuture<DisplayableFetchResult>) {
    /**
     * Starts false and is set only by destroy; it is never cleared here.
     */
    var destroyed = false
        private set

    open fun destroy() {
        destroyed = true
    }
}
