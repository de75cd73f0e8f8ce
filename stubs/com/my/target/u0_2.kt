// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target

import android.content.Context

/** A click handler; its static handles a clicked url. */
open class u0_2 {
    open fun onClick(section: b_2?, context: Context?, url: String?) {}

    companion object {
        @JvmStatic fun a(handler: u0_2?, section: b_2?, context: Context?, url: String?) = handler?.onClick(section, context, url)
    }
}
