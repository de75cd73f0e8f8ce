// Stand-in for the myTarget SDK (com.my.target), which can't be had here: only the members the
// myTarget adapter and its bid ads call. The bidder token is a token of this install; an ad loads
// by the id of its winning bid and is a plain coloured ad (standin.StandInAd).
package com.my.target.common

import android.content.Context
import java.util.UUID

object MyTargetManager {
    private val token = UUID.randomUUID().toString()

    @JvmStatic
    fun getBidderToken(context: Context): String = token
}
