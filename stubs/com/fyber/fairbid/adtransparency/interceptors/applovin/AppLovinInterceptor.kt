// Stand-in for the FairBid mediation core (com.fyber.fairbid.adtransparency), which is not used here.
package com.fyber.fairbid.adtransparency.interceptors.applovin

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore

object AppLovinInterceptor : MetadataStore()
