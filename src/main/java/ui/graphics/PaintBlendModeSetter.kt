/*
 * Converts an Int blend mode with toBlendMode and sets it on a Paint.
 */
package ui.graphics

import android.graphics.Paint

internal object PaintBlendModeSetter {
  fun setBlendMode(paint: Paint, blendMode: Int) {
    paint.setBlendMode(blendMode.toBlendMode())
  }
}
