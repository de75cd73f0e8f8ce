/*
 * Builds the consent UI pieces: createPlatform returns the UMP-backed platform, and
 * createBottomSheet builds a Material bottom sheet through reflection, so that class is needed
 * only at run time.
 */
package com.velvovik.internal.consent

import android.app.Dialog
import android.content.Context
import zenrera.letsplay.app.R
import com.velvovik.internal.NotInlineFunction

@NotInlineFunction
internal fun createPlatform(context: Context): ConsentPlatform {
    return UmpConsentPlatform(context)
}

internal fun createBottomSheet(context: Context): Dialog {
    // Throws when the Material class is absent; GdprDialogPlatform catches this and falls back to
    // its own sheet.
    val BottomSheetDialog = Class.forName("com.google.android.material.bottomsheet.BottomSheetDialog")

    val dialog = BottomSheetDialog.getConstructor(Context::class.java).newInstance(context) as Dialog
    // Each let discards the previous result and fetches the next method, so only getBehavior's
    // result is kept.
    val behavior = BottomSheetDialog.getMethod("setCancelable", java.lang.Boolean.TYPE)
        .invoke(dialog, false)
        .let { BottomSheetDialog.getMethod("setDismissWithAnimation", java.lang.Boolean.TYPE) }
        .invoke(dialog, true)
        .let { BottomSheetDialog.getMethod("setContentView", Int::class.java) }
        .invoke(dialog, R.layout.cas_consent_layout)
        .let { BottomSheetDialog.getMethod("getBehavior") }
        .invoke(dialog)

    val BottomSheetBehavior = behavior.javaClass
    BottomSheetBehavior.getMethod("setDraggable", java.lang.Boolean.TYPE).invoke(behavior, false)
    // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully.
    BottomSheetBehavior.getMethod("setState", Int::class.java).invoke(behavior, 3)
    return dialog
}
