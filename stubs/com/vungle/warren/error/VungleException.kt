// Stand-in for the Vungle (com.vungle.warren.error) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("vungle") makes its loads fail.
package com.vungle.warren.error

class VungleException(val exceptionCode: Int) : Exception("Vungle error $exceptionCode") {
    companion object {
        const val NO_SERVE = 1
    }
}
