// Stand-in for the FairBid mediation core (com.fyber.fairbid.ads), which is not used here: only the called members.
package com.fyber.fairbid.ads

/** The options of a show. */
open class ShowOptions

/** Why a bid lost. */
open class LossNotificationReason
