/*
 * Helpers for the consent code: cached access to the app's default shared preferences and a lookup
 * from numeric ids to display names.
 */
package com.velvovik.internal.consent

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.velvovik.internal.services.SdkServices
import java.lang.ref.WeakReference

/**
 * Held weakly, so the preferences object can be collected; getPreferences then reloads it from the
 * application context on its next call.
 */
private var preferencesRef: WeakReference<SharedPreferences>? = null

internal fun getPreferences(): SharedPreferences {
    var result = preferencesRef?.get()
    if (result == null) {
        result = PreferenceManager.getDefaultSharedPreferences(
            SdkServices.contextService.getContext().applicationContext
        )
        preferencesRef = WeakReference(result)
    }
    return result
}

/**
 * Ids missing from the table give "Unknown Id: " and the number, so 999 gives "Unknown Id: 999".
 */
internal fun getCmpName(id: Int): String {
    return when (id) {
        2 -> "SFBX"
        3 -> "Liveramp"
        300 -> "Google UMP"
        303 -> "Impala"
        306 -> "mobile.de"
        309 -> "Kleinanzeigen"
        318 -> "Seven.One Entertainment"
        348 -> "Outfit7"
        397 -> "Autoscout24"
        5 -> "Usercentrics"
        6 -> "Sourcepoint Dialogue"
        7 -> "Didomi"
        21 -> "Traffective"
        28 -> "Onetrust / Cookiepro"
        31 -> "Consentmanager"
        35 -> "BurdaForward GmbH"
        76 -> "Sibbo"
        10 -> "Quantcast Choices"
        90 -> "Commanders Act"
        123 -> "Iubenda"
        171 -> "Viber Media"
        else -> "Unknown Id: $id"
    }
}
