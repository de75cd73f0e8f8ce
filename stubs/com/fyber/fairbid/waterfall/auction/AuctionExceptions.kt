// Stand-in for the FairBid mediation core (com.fyber.fairbid.waterfall.auction), which is not used here: the
// failures of an auction request; [c] is the HTTP status.
package com.fyber.fairbid.waterfall.auction

class AuctionResponseException(@JvmField val c: Int, message: String) : Exception(message)

class AuctionBodyParseException(@JvmField val c: Int, message: String) : Exception(message)
