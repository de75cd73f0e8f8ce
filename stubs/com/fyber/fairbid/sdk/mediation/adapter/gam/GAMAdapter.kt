// Stand-in for the FairBid mediation core's Google Ad Manager adapter, which is not used here.
package com.fyber.fairbid.sdk.mediation.adapter.gam

import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter

class GAMAdapter : NetworkAdapter(Network.GAM.canonicalName, Network.GAM.marketingName, "22.0.0", true)
