/*
 * Disposable effect result that removes the given observer from the owner's lifecycle when
 * disposed, doing the same work as FinishObserverDisposable.
 */
package zenrera.letsplay.app.screen

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectResult

class LifecycleObserverRemover(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
