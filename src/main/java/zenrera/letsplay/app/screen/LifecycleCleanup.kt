/*
 * DisposableEffect result that removes the stored observer from the owner's lifecycle when the
 * effect leaves composition.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCleanup(
    val owner: LifecycleOwner,
    val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() { owner.lifecycle.removeObserver(observer) }
}
