package adapters

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure

/** Maps a Verve load error to a fetch failure. */
class VerveAdEventMapper {
    /**
     * Every load error is reported as no fill; only its message is kept.
     */
    fun toFetchFailure(error: Throwable): FetchFailure = FetchFailure(RequestFailure.NO_FILL, error.message)
}
