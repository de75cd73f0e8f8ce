/*
 * A RecyclerView that sees the back key in onKeyPreIme, before the input method, and passes a
 * completed press to the listener held by BackKeyFocusHelper. Setting a listener changes
 * descendant focusability and asks the helper for focus. Visibility changes and regained window
 * focus ask again, because key events reach only the focused view.
 */
package ui.backkey

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

open class BackKeyRecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : RecyclerView(context, attrs, defStyle) {

    val backHelper = BackKeyFocusHelper(this)

    open fun setOnBackClickListener(listener: BackKeyFocusHelper.OnBackClickListener?) {
        // With a listener set, the list takes focus ahead of its children, so it receives the key
        // itself.
        descendantFocusability = if (listener != null) {
            ViewGroup.FOCUS_BEFORE_DESCENDANTS
        } else {
            ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
        backHelper.listener = listener
        backHelper.requestFocusIfNeeded()
    }

    final override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is tracked on press and handed to the listener on release.
        val backConsumed = if (backHelper.listener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            val ownerView = backHelper.ownerView
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                // Only the first press starts tracking, and auto-repeats are not consumed here.
                ownerView.keyDispatcherState?.startTracking(event, backHelper)
                true
            } else if (event.action == KeyEvent.ACTION_UP) {
                ownerView.keyDispatcherState?.handleUpEvent(event)
                // An untracked or canceled release is not a click, and the listener's return value
                // decides whether the key is consumed.
                if (event.isTracking && !event.isCanceled) {
                    backHelper.listener!!.onBackClick()
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
        // Keys not consumed still reach RecyclerView's default handling.
        return backConsumed || super.onKeyPreIme(keyCode, event)
    }

    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        backHelper.requestFocusIfNeeded()
    }

    final override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            backHelper.requestFocusIfNeeded()
        }
    }
}
