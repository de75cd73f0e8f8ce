package adapters

import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest

/** A source of fills that a placement request can fall back to, such as the exchange. */
interface MediationAdapter {
    /**
     * Listed in no particular order; loadState maps these onto three load states.
     */
    enum class State { INITIALIZED, REQUESTING, FILL, NOT_LOADED, LOADING, EXPIRED }
    enum class LoadState { NOT_LOADED, LOADING, LOADED }

    /** Hears the adapter's state changes. */
    fun interface Listener {
        fun onStateChanged(state: State)
    }

    var state: State

    fun getPrice(): Double?

    fun getAuctionResult(): AuctionResult? = null
    /**
     * By default an adapter counts as filled only in state FILL.
     */
    fun isFill(): Boolean = state == State.FILL
    fun startAuction() {}
    /**
     * By default there is nothing to load and the result is null; only adapters that can fall back
     * override this.
     */
    fun loadFromFallback(loaderMediationRequest: MediationRequest, onLoaded: (FallbackResult) -> Unit): NetworkResult? = null
    fun removeListener(listener: Listener) {}
    fun fetch(loaderMediationRequest: MediationRequest, onEvent: ((TimedEvent) -> Unit)?): NetworkResult? = null
    fun setListener(listener: Listener) {}
    /**
     * By default readiness is the same as holding a fill.
     */
    fun isReady(): Boolean = isFill()
    fun getAdInfo(): AdInfo? = null
    fun destroy() {}

    /** Whether an exchange fill waits to be loaded. */
    fun hasExchangeFallbackMarkup(): Boolean = isFill()

    /** Loads the exchange's fill, telling the listener what it fell back to. */
    fun loadExchangeFallback(request: MediationRequest, listener: ExchangeFallbackListener): NetworkResult? =
        loadFromFallback(request, listener)

    /**
     * For example, REQUESTING reads as LOADING, while INITIALIZED, NOT_LOADED and EXPIRED all read
     * as NOT_LOADED.
     */
    fun loadState(): LoadState = when (state) {
        State.LOADING, State.REQUESTING -> LoadState.LOADING
        State.FILL -> LoadState.LOADED
        else -> LoadState.NOT_LOADED
    }
}

/** What an adapter tells of the ad it holds. */
class AdInfo(val networkName: String, val price: Double)
