/*
 * When the observed lifecycle is created, calls initMetrica on the activity, reports
 * "WallapersScreen" to YandexMetrica, then calls setupAds and showBanner in that order; every
 * other event is ignored.
 */
package zenrera.letsplay.app.screen

internal class WallpapersObserver(val activity: zenrera.letsplay.app.MainActivity) : androidx.lifecycle.LifecycleEventObserver {
    override fun onStateChanged(
        source: androidx.lifecycle.LifecycleOwner,
        event: androidx.lifecycle.Lifecycle.Event,
    ) {
        when (event) {
            androidx.lifecycle.Lifecycle.Event.ON_CREATE -> {
                val am = activity
                am.initMetrica()
                // Any Exception from reportEvent is caught and dropped, so the ad calls below
                // still run.
                try {
                    com.yandex.metrica.YandexMetrica.reportEvent("WallapersScreen")
                } catch (e: Exception) {
                }
                am.setupAds()
                am.showBanner()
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
