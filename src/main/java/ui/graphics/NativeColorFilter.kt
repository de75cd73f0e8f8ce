package ui.graphics

import android.graphics.ColorFilter

/**
 * Holds a platform [ColorFilter].
 */
internal class NativeColorFilter(val nativeColorFilter: ColorFilter)
