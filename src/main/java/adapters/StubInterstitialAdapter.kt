/*
 * Placeholder mediation adapter that does nothing: fetch returns null, it reports no price, ad
 * info or readiness, and it ignores listeners and destroy.
 */
package adapters

import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest

class StubInterstitialAdapter : MediationAdapter {
    
    override fun fetch(loaderMediationRequest: MediationRequest, onEvent: ((TimedEvent) -> Unit)?): NetworkResult? = null
    
    override fun setListener(listener: MediationAdapter.Listener) { }

    /**
     * State starts as REQUESTING and changes only when a caller assigns it.
     */
    override var state: MediationAdapter.State = MediationAdapter.State.REQUESTING

    override fun getPrice(): Double? = null

    override fun isReady(): Boolean = false

    override fun getAdInfo(): AdInfo? = null

    override fun destroy() { }
}
