// Stand-in for the IronSource SDK's logger, which can't be had here: only the called members.
package com.ironsource.mediationsdk.logger

import android.util.Log

open class IronLog(private val tag: String) {
    fun verbose(message: String) {
        Log.v(tag, message)
    }
}
