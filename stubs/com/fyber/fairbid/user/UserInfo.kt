// Stand-in for the FairBid mediation core (com.fyber.fairbid.user), which is not used here: the user id the
// app sets.
package com.fyber.fairbid.user

object UserInfo {
    private var rawUserId: String? = null

    @JvmStatic
    fun setUserId(id: String?) { rawUserId = id }

    @JvmStatic
    fun getRawUserId(): String? = rawUserId
}
