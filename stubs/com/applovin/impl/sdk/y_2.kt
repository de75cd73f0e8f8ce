// Stand-in for the AppLovin SDK's logger (obfuscated), which can't be had here: only the called members.
package com.applovin.impl.sdk

import android.util.Log

open class y_2 {
    fun b(tag: String, message: String) {
        Log.d(tag, message)
    }
}
