// Stand-in for the FairBid mediation core (com.fyber.fairbid.common.lifecycle), which is not used here:
// the display of one ad (its event streams and one-shot listeners), display and fetch results, and the
// tracker of what is on screen.
package com.fyber.fairbid.common.lifecycle

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.display.NetworkModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/** Events sent one after another to every listener; the first one also completes [firstEventFuture]. */
class EventStream<T> {
    fun interface EventListener<T> {
        fun onEvent(event: T)
    }

    private val listeners = CopyOnWriteArrayList<Pair<EventListener<T>, Executor>>()
    val firstEventFuture: SettableFuture<T> = SettableFuture.create()

    fun sendEvent(event: T) {
        firstEventFuture.set(event)
        listeners.forEach { (listener, executor) -> executor.execute { listener.onEvent(event) } }
    }

    fun addListener(listener: EventListener<T>, executor: Executor) {
        listeners.add(listener to executor)
    }

    companion object {
        @JvmStatic
        fun <T> create(): EventStream<T> = EventStream()

        @JvmStatic
        fun a(stream: EventStream<*>, listener: EventListener<*>) {}
    }
}

class AdDisplay private constructor() {
    val displayEventStream: EventStream<DisplayResult> = EventStream()
    val clickEventStream: EventStream<Boolean> = EventStream()
    val closeListener: SettableFuture<Boolean> = SettableFuture.create()
    val billableImpressionListener: SettableFuture<Boolean> = SettableFuture.create()
    val rewardListener: SettableFuture<Boolean> = SettableFuture.create()
    val adDisplayedListener: SettableFuture<Boolean> = SettableFuture.create()
    val reportAdMetadataListener: SettableFuture<Result<MetadataReport>> = SettableFuture.create()

    init {
        // The ad counts as displayed with its first display result, a success or not.
        displayEventStream.addListener({ adDisplayedListener.set(it.isSuccess) }, Runnable::run)
    }

    class Builder {
        fun build(): AdDisplay = AdDisplay()
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        /** Registers the display's lifecycle callbacks through the activity provider. */
        @JvmStatic
        fun a(provider: com.fyber.fairbid.internal.ActivityProvider, callbacks: com.fyber.fairbid.internal.ActivityProvider.a_2) =
            provider.a(callbacks)
    }
}

class DisplayResult private constructor(
    val error: Error?,
    /** The view a banner shows, or null for a full-screen ad. */
    private val displayable: Any?,
) {
    constructor(error: Error) : this(error, null)
    constructor(displayable: Any) : this(null, displayable)

    /** The banner a successful banner display shows, when it is one. */
    val bannerWrapper: com.fyber.fairbid.common.banner.BannerWrapper? get() = displayable as? com.fyber.fairbid.common.banner.BannerWrapper

    /** A display that did not happen within the given number of seconds. */
    constructor(timeoutSeconds: Int) : this(
        Error(ErrorType.TIMEOUT, "The ad was not displayed within $timeoutSeconds seconds", null), null)

    val isSuccess: Boolean get() = error == null
    val errorMessage: String? get() = error?.message
    val fetchFailure: RequestFailure get() = error?.requestFailure ?: RequestFailure.UNKNOWN

    enum class ErrorType { INTERNAL_ERROR, NOT_READY, APP_NOT_FOREGROUND, AD_REUSED, AD_EXPIRED, REQUEST_ERROR, TIMEOUT }

    class Error(val errorType: ErrorType, val message: String, val requestFailure: RequestFailure?)

    companion object {
        @JvmField
        val SUCCESS = DisplayResult(null, null)

        @JvmField
        val NOT_READY = DisplayResult(Error(ErrorType.NOT_READY, "The ad is not ready to be shown", null))
    }
}

class FetchFailure(val errorType: RequestFailure, val message: String?) {
    companion object {
        @JvmField
        val UNKNOWN = FetchFailure(RequestFailure.UNKNOWN, "Unknown error")

        @JvmField
        val NO_FILL = FetchFailure(RequestFailure.NO_FILL, "No fill")
    }
}

/** What is on screen now: each shown network model, by ad type and instance. */
class c_2 {
    @JvmField
    val c: MutableCollection<NetworkModel> = CopyOnWriteArrayList()

    fun a(adType: Constants.AdType, instanceId: String): Boolean = c.any { it.c == adType && it.instanceId == instanceId }

    companion object {
        /** A network model's show ended: it is no longer on screen. */
        @JvmStatic
        fun b(tracker: c_2?, model: NetworkModel?, result: Boolean?, error: Throwable?) {
            tracker?.c?.remove(model)
        }
    }
}
