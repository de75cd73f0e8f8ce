package com.velvovik.mediation.bidding

/**
 * A bid a network's SDK made (not the bid server's answer): its id, currency, price and the markup
 * (token) the ad loads from, and the status of the unit holding it (3: it holds a bid).
 */
class NetworkBid(val bidId: String?, val currency: String?, val price: Double, val adMarkup: String, val status: Int)
