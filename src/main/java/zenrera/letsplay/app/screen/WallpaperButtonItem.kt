package zenrera.letsplay.app.screen

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import com.google.gson.Gson
import storage.AppStorage
import app.model.AppData

fun WallpaperButtonItem(
    activity: MainActivity,
    wallpaperName: String
): @Composable LazyItemScope.() -> Unit = {
    LabeledButton(text = stringResource(R.string.set_wallpaper), onClick = {
        var settings: AppData? = null
        // Settings are loaded from preferences once and cached
        if (AppStorage.appData == null) {
            // Settings JSON is read once into AppStorage.appData; later taps use the cached value
            // and skip this read.
            val preferences: SharedPreferences = activity.getSharedPreferences("", 0)
            val json: String? = preferences.getString("DATA", "")
            // If the stored string is empty, Gson returns null and the !! on the next line throws.
            AppStorage.appData = Gson().fromJson(json, AppData::class.java)
        }

        settings = AppStorage.appData!!

        // With ads enabled, an ad is shown first when one is ready
        if (!settings.ads.enable) {
            saveWallpaper(activity, wallpaperName)
        } else {
            activity.setupAds()
            // When ads are enabled but no ad is ready, the wallpaper is saved straight away so the
            // tap still has an effect.
            if (MainActivity.adManager.isReady) {
                MainActivity.adManager.showInterstitial(activity, AdCompletionListener(activity, wallpaperName))
            } else {
                saveWallpaper(activity, wallpaperName)
            }
        }
    })
}
