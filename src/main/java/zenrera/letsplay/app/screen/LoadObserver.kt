/*
 * When the observed lifecycle is created, calls initMetrica on the activity, reports "LoadScreen"
 * to YandexMetrica, then calls loadAppData with the activity. It sets up no ads or banner, and
 * every other event is ignored.
 */
package zenrera.letsplay.app.screen

internal class LoadObserver(val activity: zenrera.letsplay.app.MainActivity) : androidx.lifecycle.LifecycleEventObserver {
    override fun onStateChanged(
        source: androidx.lifecycle.LifecycleOwner,
        event: androidx.lifecycle.Lifecycle.Event,
    ) {
        when (event) {
            androidx.lifecycle.Lifecycle.Event.ON_CREATE -> {
                activity.initMetrica()
                // Any Exception from reportEvent is caught and dropped, so loadAppData still runs.
                try {
                    com.yandex.metrica.YandexMetrica.reportEvent("LoadScreen")
                } catch (e: Exception) {
                }
                loadAppData(activity)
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
