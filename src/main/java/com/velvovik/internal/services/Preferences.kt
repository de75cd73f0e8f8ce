package com.velvovik.internal.services

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's own preferences file.
 */
internal fun preferences(context: Context): SharedPreferences {
    // Private mode: only this app can read the file.
    return context.getSharedPreferences("cas_prefs", Context.MODE_PRIVATE)
}

/**
 * Remembers the banner sizes in use, as the mask of their size flags.
 */
internal fun SharedPreferences.saveBannerSizes(flags: Int) {
    // apply saves in memory at once and writes to disk in the background.
    edit().putInt("using_banner_size", flags).apply()
}

internal fun SharedPreferences.saveEnabledTypes(types: Int) {
    edit().putInt("using_ad_formats", types).apply()
}
