// Stand-in for the FairBid mediation core (com.fyber.fairbid.adtransparency), which is not used here.
package com.fyber.fairbid.adtransparency.interceptors.chartboost

import com.fyber.fairbid.adtransparency.interceptors.MetadataStore

object ChartboostInterceptor : MetadataStore()
