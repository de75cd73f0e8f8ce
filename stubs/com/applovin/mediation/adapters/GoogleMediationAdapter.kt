// Stand-in for the AppLovin SDK's Google mediation adapter, which can't be had here: only the called members.
package com.applovin.mediation.adapters

import android.util.Log

open class GoogleMediationAdapter {
    fun log(message: String) {
        Log.d("GoogleMediationAdapter", message)
    }
}
