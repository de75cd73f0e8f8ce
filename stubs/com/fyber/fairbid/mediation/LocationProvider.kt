// Stand-in for the FairBid core's location provider (com.fyber.fairbid), which is not used here: only the called members.
package com.fyber.fairbid.mediation

/** The location provider; [b_2] is told when the location setting changes. */
class LocationProvider {
    interface b_2 {
        fun a(value: Boolean)
    }
}
