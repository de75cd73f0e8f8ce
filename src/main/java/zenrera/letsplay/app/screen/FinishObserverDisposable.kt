package zenrera.letsplay.app.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Effect result used by the finish screen; dispose detaches the observer from the owner.
 */
class FinishObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: LifecycleObserver,
) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or its key changes; removing an observer that is not
     * registered does nothing.
     */
    override fun dispose() {
        // Detaching here keeps the observer from outliving the screen that added it.
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
