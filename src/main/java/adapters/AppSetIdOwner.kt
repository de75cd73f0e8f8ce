package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture

/** Holds the app set id once it is known (null when it could not be had). */
open class AppSetIdOwner {
    /**
     * Created unset; readers wait until it is set.
     */
    val appSetId: SettableFuture<AppSetIdData?> = SettableFuture.create()
}

class AppSetIdData(val id: String, val scope: String)
