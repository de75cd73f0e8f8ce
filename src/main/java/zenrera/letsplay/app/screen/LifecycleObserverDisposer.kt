/*
 * Pairs a lifecycle owner with an observer so that, when a Compose DisposableEffect ends, dispose
 * removes that observer from the owner's lifecycle.
 */
package zenrera.letsplay.app.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposer(owner: LifecycleOwner, observer: LifecycleObserver) :
    DisposableEffectResult {
    private val owner: LifecycleOwner

    private val observer: LifecycleObserver

    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }

    init {
        this.owner = owner
        this.observer = observer
    }
}
