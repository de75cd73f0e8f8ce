/*
 * Contract a mediation unit uses to ask its owner to load, show or remove it, and to read the
 * owner's ad type, size and context.
 */
package com.velvovik.internal.mediation

import android.content.Context
import com.velvovik.mediation.MediationUnit
import ads.AdSize
import ads.AdType

internal interface MediationHost {

    fun loadUnit(block: String, unit: MediationUnit)

    fun showUnit(id: String?, unit: MediationUnit, userAction: Boolean)

    fun removeUnit(unit: MediationUnit)

    val adType: AdType

    val adSize: AdSize?

    val context: Context?

}
