/*
 * Dispatches Handler messages to one of several behaviours, chosen by the fixed selector c, with d
 * as the target object cast to whatever type that behaviour needs. Selectors 0 and 1 forward to
 * static helpers. Selector 2 updates a placement screen's status icon. Every other selector treats
 * d as a PauseSignal and pauses it when message 123 arrives. The return value tells the Handler
 * whether the message was consumed.
 */
package com.applovin.exoplayer2.l

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity
import java.util.Locale
import adapters.BasePlacementDetailsFragment

/**
 * Selector c is fixed at construction, so one instance always takes the same branch, and the cast
 * of d must match that branch or handleMessage throws ClassCastException.
 */
class b0_2(@JvmField val d: Any?, @JvmField val c: Int) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        return when (c) {
            0 -> p_2.c(d as p_2?, message)
            1 -> TestSuiteActivity.b(d as TestSuiteActivity?, message)
            2 -> {
                val screen = d as BasePlacementDetailsFragment
                // The message is read as arg1 = placement id and obj = a finish-state enum, the
                // same layout that n_2.a posts for event 17.
                val placementId = message.arg1
                val state = message.obj as Enum<*>
                // Only the placement currently shown gets its status icon updated
                if (screen.placementModel().id == placementId) {
                    val statusIcon: ImageView = screen.statusIcon
                    statusIcon.visibility = View.VISIBLE
                    // Branches on the enum ordinal, so reordering the finish state constants
                    // changes which icon is shown; any ordinal above 3 leaves the previous
                    // drawable in place.
                    when (state.ordinal) {
                        0 -> statusIcon.setImageDrawable(statusIcon.resources.getDrawable(R.drawable.fb_instance_fill))
                        1 -> statusIcon.setImageDrawable(statusIcon.resources.getDrawable(R.drawable.fb_instance_no_fill))
                        2, 3 -> statusIcon.setImageDrawable(statusIcon.resources.getDrawable(R.drawable.fb_instance_failure))
                    }
                }
                // Reports the message as handled even when the placement id does not match and no
                // icon changes.
                true
            }
            else -> {
                val signal: PauseSignal = d as PauseSignal
                var handled = false
                // Any message other than 123 returns false, so the Handler's own handling can
                // still run.
                if (message.what == 123) {
                    // compareAndSet lets only the first pause through: a repeated 123 while
                    // already paused is still consumed, but it does not log, reset the timestamps
                    // or notify anyone.
                    if (signal.b.compareAndSet(false, true)) {
                        Logger.info(
                            String.format(
                                Locale.ENGLISH,
                                "PauseSignal \"%s\" is pausing...",
                                signal.a
                            )
                        )
                        val now = System.currentTimeMillis()
                        // Both timestamp fields start from the same instant the pause began.
                        signal.d = now
                        signal.e = now
                        // Listeners are told only after the paused flag is set, so they already
                        // see the signal as paused.
                        for (listener in signal.c) {
                            (listener as PauseSignal.a_2).b(signal)
                        }
                    }
                    handled = true
                }
                handled
            }
        }
    }
}
