/*
 * On dispose, it unregisters the observer from the owner's lifecycle so that no events reach it
 * after the effect ends.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OwnerObserverUnregister(
    val owner: LifecycleOwner,
    val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
