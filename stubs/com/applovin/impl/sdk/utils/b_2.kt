// Stand-in for the AppLovin SDK's internals (obfuscated), which can't be had here: only the called members.
package com.applovin.impl.sdk.utils

class b_2 {
    /** Told when an activity is created. */
    interface a_2 {
        fun onActivityCreated(activity: android.app.Activity?)
    }
}
