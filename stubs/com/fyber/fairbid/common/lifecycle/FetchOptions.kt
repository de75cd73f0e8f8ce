// Stand-in for the FairBid core's fetch options (com.fyber.fairbid), which is not used here: only the called members.
package com.fyber.fairbid.common.lifecycle

/** The options of one fetch. */
open class FetchOptions
