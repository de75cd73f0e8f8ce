package zenrera.letsplay.app.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Effect result used by the main screen; dispose detaches the observer from the owner.
 */
class LifecycleObserverDisposable2(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        // Detaching here keeps the observer from outliving the screen that added it.
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
