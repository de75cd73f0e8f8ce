// Stand-in for the FairBid mediation core (com.fyber.fairbid.adtransparency.common), which is not used here.
package com.fyber.fairbid.adtransparency.common

class MissingMetadataException(message: String) : Exception(message)
