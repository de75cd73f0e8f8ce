// Stand-in for the myTarget (its internal click handlers, com.my.target) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("mytarget") makes its loads fail.
package com.my.target

import android.view.View

/** A clickable part of a myTarget ad: a click on its view is handed to [onClick]. */
class t7_2(val onClick: (View) -> Unit) {
    companion object {
        @JvmStatic
        fun a(target: t7_2, view: View) = target.onClick(view)
    }
}

class s3_2(val onClick: (View?) -> Unit) {
    companion object {
        @JvmStatic
        fun b(target: s3_2, view: View?) = target.onClick(view)
    }
}
