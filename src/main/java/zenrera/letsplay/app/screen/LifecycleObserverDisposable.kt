/*
 * Acts as the value a DisposableEffect returns: when the effect leaves composition or restarts,
 * dispose removes the given observer from the owner's lifecycle.
 */
package zenrera.letsplay.app.screen

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectResult

internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
