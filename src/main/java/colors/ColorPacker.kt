package colors

import android.util.Half
import app.color.ColorSpace

/**
 * Packs colours into a Long the way Compose's Color does: sRGB as 8-bit ARGB in the upper 32
 * bits (low 6 bits 0); any other space as three half floats, a 10-bit alpha and the space's id.
 */
object ColorPacker {

    /** A 32-bit ARGB colour in sRGB. */
    fun packArgb(argb: Long): Long = (argb and 0xffffffffL) shl 32

    fun packComponents(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace): Long {
        val a = alpha.coerceIn(0f, 1f)
        if (colorSpace.isSrgb) {
            // Each channel is clamped to 0..1 and rounded half up: 0.5f packs to 128 and 1f to
            // 255.
            val argb = ((a * 255f + 0.5f).toInt() shl 24) or
                ((red.coerceIn(0f, 1f) * 255f + 0.5f).toInt() shl 16) or
                ((green.coerceIn(0f, 1f) * 255f + 0.5f).toInt() shl 8) or
                (blue.coerceIn(0f, 1f) * 255f + 0.5f).toInt()
            return packArgb(argb.toLong())
        }
        // Clamping to the space's own range keeps out-of-range input from packing values the space
        // never produces.
        val r = Half.toHalf(red.coerceIn(colorSpace.getMinValue(0), colorSpace.getMaxValue(0))).toLong()
        val g = Half.toHalf(green.coerceIn(colorSpace.getMinValue(1), colorSpace.getMaxValue(1))).toLong()
        val b = Half.toHalf(blue.coerceIn(colorSpace.getMinValue(2), colorSpace.getMaxValue(2))).toLong()
        // Ten bits of alpha: 0.5 packs to 512 of 1023.
        val alpha10 = (a * 1023f + 0.5f).toInt().toLong()
        // Red in bits 48 to 63, green 32 to 47, blue 16 to 31, alpha 6 to 15 and the id in 0 to 5.
        // The mask keeps ids to 0 through 63.
        return ((r and 0xffffL) shl 48) or ((g and 0xffffL) shl 32) or ((b and 0xffffL) shl 16) or
            ((alpha10 and 0x3ffL) shl 6) or (colorSpace.id.toLong() and 0x3fL)
    }
}
