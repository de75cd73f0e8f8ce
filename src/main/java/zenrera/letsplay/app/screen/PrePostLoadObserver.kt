/*
 * Keeps its four constructor values only to build a SplashDelayRunnable when the lifecycle is
 * created. The looper, the shared progress MutableState, the activity and the flag go straight
 * into that runnable, and nothing in this class reads or writes them itself.
 */
package zenrera.letsplay.app.screen

/**
 * On ON_CREATE it starts the splash delay on a new thread, passing the looper, progress holder and
 * post-load flag through unchanged.
 */
internal class PrePostLoadObserver(
    val looper: android.os.Looper,
    val progress: androidx.compose.runtime.MutableState<kotlin.Int>,
    val activity: zenrera.letsplay.app.MainActivity,
    val isPostLoad: kotlin.Boolean,
) : androidx.lifecycle.LifecycleEventObserver {
    override fun onStateChanged(
        source: androidx.lifecycle.LifecycleOwner,
        event: androidx.lifecycle.Lifecycle.Event,
    ) {
        when (event) {
            androidx.lifecycle.Lifecycle.Event.ON_CREATE -> {
                // Thread.start returns at once, so this lifecycle callback does not wait for the
                // runnable; the thread reference is not stored anywhere.
                Thread(SplashDelayRunnable(looper, progress, activity, isPostLoad)).start()
            }

            // Empty branches keep the when listing every Lifecycle.Event value.
            androidx.lifecycle.Lifecycle.Event.ON_START -> {
            }

            androidx.lifecycle.Lifecycle.Event.ON_RESUME -> {
            }

            androidx.lifecycle.Lifecycle.Event.ON_PAUSE -> {
            }

            androidx.lifecycle.Lifecycle.Event.ON_STOP -> {
            }

            androidx.lifecycle.Lifecycle.Event.ON_DESTROY -> {
            }

            androidx.lifecycle.Lifecycle.Event.ON_ANY -> {
            }
        }
    }
}
