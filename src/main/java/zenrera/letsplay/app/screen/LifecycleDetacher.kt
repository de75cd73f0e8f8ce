/*
 * Returned from a DisposableEffect; on dispose it unregisters the observer from the same owner it
 * was added to.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleDetacher(
    val owner: LifecycleOwner,
    val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() { owner.lifecycle.removeObserver(observer) }
}
