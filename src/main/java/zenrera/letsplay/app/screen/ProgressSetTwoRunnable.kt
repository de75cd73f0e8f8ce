/*
 * Runnable that sets the given progress state to 2 when it runs.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.MutableState

internal class ProgressSetTwoRunnable(private val progressState: MutableState<Int>) : Runnable {
    override fun run() {
        progressState.value = 2
    }
}
