// Stand-in for the Ogury (com.ogury.core) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("ogury") makes its loads fail.
package com.ogury.core

class OguryError(val errorCode: Int, override val message: String) : Exception(message)
