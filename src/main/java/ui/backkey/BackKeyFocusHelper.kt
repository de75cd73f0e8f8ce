/*
 * Holds a back-click listener and, while one is set, makes its view focusable and focused.
 */
package ui.backkey

import android.view.View

class BackKeyFocusHelper(val ownerView: View) {

    var listener: OnBackClickListener? = null

    fun requestFocusIfNeeded() {
        if (listener != null && ownerView.hasWindowFocus()) {
            ownerView.isFocusable = true
            ownerView.isFocusableInTouchMode = true
            if (ownerView.isShown) {
                ownerView.requestFocus()
            } else if (ownerView.hasFocus()) {
                // The view is hidden but still holds focus, so focus moves upward from the root
                // view.
                ownerView.rootView?.requestFocus(View.FOCUS_UP)
            }
        }
    }

    interface OnBackClickListener {

        fun onBackClick(): Boolean
    }
}
