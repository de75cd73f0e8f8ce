package com.velvovik.internal.consent

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup

/**
 * The consent sheet used when the Material library is not in the app: a dialog along the bottom
 * of the screen, as wide as it. Its behavior only records what the caller asks of a bottom sheet.
 */
internal class ConsentBottomSheet(activity: Activity) : Dialog(activity) {

    class Behavior {
        var draggable = true

        /** As BottomSheetBehavior's states: 3 expanded, 4 collapsed. */
        var currentState = 4
            /**
             * Only setState changes it; Behavior does not move the dialog.
             */
            private set

        fun setState(state: Int) {
            currentState = state
        }
    }

    var dismissWithAnimation = false

    private var sheetBehavior: Behavior? = null

    val behavior: Behavior
        get() {
            ensureBehavior()
            // Never null here, because ensureBehavior has just created it if it was missing.
            return sheetBehavior!!
        }

    fun ensureBehavior() {
        if (sheetBehavior == null) sheetBehavior = Behavior()
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            setGravity(Gravity.BOTTOM)
            // Applied on every start, after super, so each showing gets full width, content height
            // and the bottom edge.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
