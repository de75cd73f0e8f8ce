/*
 * A DisposableEffectResult that, on dispose, removes the stored observer from the stored owner's
 * lifecycle, so a DisposableEffect block can return it.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ObserverRemovalDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
