package com.velvovik.mediation.bidding

/**
 * The bid request a bidder fills and posts (BidRequestBuilder).
 */
interface BidRequest
