/*
 * Holds the timeout, the cache permission and the result future of one fetch. The one-argument
 * constructor disallows cached results and creates a new, unset future.
 */
package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchResult

class FetchRequest(
    val timeout: Long,
    val allowCached: Boolean,
    val future: SettableFuture<FetchResult>
) {

    constructor(timeout: Long) : this(
        timeout = timeout,
        allowCached = false,
        future = SettableFuture.create()
    )

}
