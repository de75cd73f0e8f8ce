package zenrera.letsplay.app.screen

import ads.AdCallback
import zenrera.letsplay.app.MainActivity

/**
 * Saves the wallpaper once the interstitial shown before it has finished, or could not be shown.
 */
class AdCompletionListener(
    private val activity: MainActivity,
    private val wallpaperName: String
) : AdCallback {

    override fun onComplete() {
        saveWallpaper(activity, wallpaperName)
    }

    /**
     * A failed show still saves, so the wallpaper never depends on the interstitial appearing.
     */
    override fun onShowFailed(message: String) {
        saveWallpaper(activity, wallpaperName)
    }
}
