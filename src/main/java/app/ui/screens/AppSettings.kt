package app.ui.screens

/**
 * The chosen mod and wallpaper of this process; -1 until chosen or read back from preferences.
 */
object AppSettings {
    /**
     * -1 means unset, so index 0 is a real choice. Neither field is synchronised.
     */
    var modIndex = -1
    var wallpaperIndex = -1
}
