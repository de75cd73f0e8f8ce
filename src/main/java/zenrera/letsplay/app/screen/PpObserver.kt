/*
 * When the observed lifecycle is created, calls initMetrica on the activity and then reports
 * "PpScreen" to YandexMetrica. Unlike most observers here, it sets up no ads and shows no banner,
 * and every other event is ignored.
 */
package zenrera.letsplay.app.screen

internal class PpObserver(val activity: zenrera.letsplay.app.MainActivity) : androidx.lifecycle.LifecycleEventObserver {
    override fun onStateChanged(
        source: androidx.lifecycle.LifecycleOwner,
        event: androidx.lifecycle.Lifecycle.Event,
    ) {
        when (event) {
            androidx.lifecycle.Lifecycle.Event.ON_CREATE -> {
                activity.initMetrica()
                // Any Exception from reportEvent is caught and dropped, so the callback still
                // returns normally.
                try {
                    com.yandex.metrica.YandexMetrica.reportEvent("PpScreen")
                } catch (e: Exception) {
                }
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
