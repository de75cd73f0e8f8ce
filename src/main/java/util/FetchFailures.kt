package util

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure

/** A Pangle load error code as a fetch failure: 20001 is no fill. */
fun Int.toFetchFailure(): FetchFailure = when (this) {
    // Any other code is UNKNOWN, and the code is kept in the message.
    20001 -> FetchFailure(RequestFailure.NO_FILL, "No fill")
    else -> FetchFailure(RequestFailure.UNKNOWN, "Pangle error $this")
}
