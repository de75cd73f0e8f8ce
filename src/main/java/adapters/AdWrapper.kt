package adapters

import com.fyber.fairbid.mediation.abstr.CachedAd

/** A cached ad wrapping a network's ad of type [A]. */
interface AdWrapper<A, B, C> : CachedAd
