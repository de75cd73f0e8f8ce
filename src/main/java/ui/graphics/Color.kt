/*
 * Wraps a 64-bit packed color and provides companion functions that read, convert and describe
 * such values. The low 6 bits hold an index into ColorSpaces.ColorSpacesArray. When that index is
 * 0, the color is read as four 8-bit channels: alpha, red, green and blue, from the top byte down.
 * Otherwise red, green and blue are 16-bit half floats at bits 48, 32 and 16, and alpha is a
 * 10-bit value at bit 6. Every getter tests the index first to choose the layout, and convertTo
 * and copyWithAlpha decode through those getters before producing a new packed value.
 */
package ui.graphics

import android.util.Half

import app.color.ColorConnector
import app.color.ColorModel
import app.color.ColorSpace
import app.color.ColorSpaces
import app.color.IdentityConnector
import app.color.RgbColorSpace
import colors.ColorPacker

internal class Color internal constructor(
    val packedValue: Long
) {

    /**
     * Equality is on the raw bits, so the same visible color stored in two different color spaces
     * compares unequal.
     */
    override fun equals(other: Any?): Boolean =
        (other is Color && packedValue == other.packedValue)

    override fun hashCode(): Int = packedValue.hashCode()

    override fun toString(): String = describeContents(packedValue)

    companion object {
        val Black: Long = ColorPacker.packArgb(0xFF000000)

        val DarkGray: Long = ColorPacker.packArgb(0xFF444444)

        val Gray: Long = ColorPacker.packArgb(0xFF888888)

        val LightGray: Long = ColorPacker.packArgb(0xFFCCCCCC)

        val White: Long = ColorPacker.packArgb(0xFFFFFFFF)

        val Red: Long = ColorPacker.packArgb(0xFFFF0000)

        val Green: Long = ColorPacker.packArgb(0xFF00FF00)

        val Blue: Long = ColorPacker.packArgb(0xFF0000FF)

        val Yellow: Long = ColorPacker.packArgb(0xFFFFFF00)

        val Cyan: Long = ColorPacker.packArgb(0xFF00FFFF)

        val Magenta: Long = ColorPacker.packArgb(0xFFFF00FF)

        // Evaluates to 0L: the color-space index is 0, so getters use the 8-bit layout and every
        // component reads as 0.
        val Transparent: Long = 0L shl 32

        val Unspecified: Long = ColorPacker.packComponents(0f, 0f, 0f, 0f, ColorSpaces.Unspecified)

        // Compares packed values directly without building Color wrappers, following the same
        // bit-level rule as equals.
        internal fun packedEquals(c1: Long, c2: Long): Boolean = c1 == c2

        // Returns l unchanged when its decoded space already equals the target by ==. Otherwise it
        // picks a connector: the fixed sRGB and linear-sRGB pairs first, then same-instance
        // identity, then an RGB-to-RGB connector when both models are RGB, and a general connector
        // for everything else.
        internal fun convertTo(l: Long, colorSpace: ColorSpace): Long {
            val source = getColorSpace(l)
            if (colorSpace == source) {
                return l
            }
            val connector: ColorConnector = if (source === ColorSpaces.Srgb && colorSpace === ColorSpaces.Srgb) {
                // Conversion is identity when source == destination
                ColorConnector.Identity
            } else if (source === ColorSpaces.Srgb && colorSpace === ColorSpaces.LinearSrgb) {
                ColorConnector.SrgbToLinear
            } else if (source === ColorSpaces.LinearSrgb && colorSpace === ColorSpaces.Srgb) {
                ColorConnector.LinearToSrgb
            } else if (source === colorSpace) {
                IdentityConnector(source)
            } else if (source.model == ColorModel.Rgb && colorSpace.model == ColorModel.Rgb) {
                // Both color spaces use the RGB model
                ColorConnector.RgbToRgb(
                    source as RgbColorSpace,
                    colorSpace as RgbColorSpace,
                    0
                )
            } else {
                // General connector between any two color spaces
                ColorConnector(
                    source,
                    colorSpace,
                    0
                )
            }
            // Components are decoded in the source layout and handed to the connector, whose
            // packed result is in the target space.
            return connector.transform(getRed(l), getGreen(l), getBlue(l), getAlpha(l))
        }

        /**
         * Returns the color [l] with its alpha replaced by [alpha].
         */
        fun copyWithAlpha(l: Long, alpha: Float): Long =
            ColorPacker.packComponents(getRed(l), getGreen(l), getBlue(l), alpha, getColorSpace(l))

        /**
         * The alpha component of the packed color [l].
         */
        fun getAlpha(l: Long): Float {
            val value: Float
            val max: Float
            // Index 0 means the 8-bit layout, where alpha is the top byte over 255: 0xFF gives 1.0
            // and 0x80 gives about 0.502. Any other index uses the 10-bit field at bit 6 over
            // 1023, so 512 gives about 0.5005.
            if ((l and 0x3fL) == 0L) {
                value = ((l ushr 56) and 0xffL).toULong().toFloat()
                max = 255.0f
            } else {
                value = ((l ushr 6) and 0x3ffL).toULong().toFloat()
                max = 1023.0f
            }
            return value / max
        }

        /**
         * The blue component of the packed color [l].
         */
        fun getBlue(l: Long): Float =
            if ((l and 0x3fL) == 0L) ((l ushr 32) and 0xffL).toULong().toFloat() / 255.0f
            else Half.toFloat(((l ushr 16) and 0xffffL).toShort())

        /**
         * The color space of the packed color [l], taken from its lowest 6 bits.
         */
        fun getColorSpace(l: Long): ColorSpace =
            ColorSpaces.ColorSpacesArray[(l and 0x3fL).toInt()]

        /**
         * The green component of the packed color [l].
         */
        fun getGreen(l: Long): Float =
            if ((l and 0x3fL) == 0L) ((l ushr 40) and 0xffL).toULong().toFloat() / 255.0f
            else Half.toFloat(((l ushr 32) and 0xffffL).toShort())

        /**
         * The red component of the packed color [l].
         */
        fun getRed(l: Long): Float =
            if ((l and 0x3fL) == 0L) ((l ushr 48) and 0xffL).toULong().toFloat() / 255.0f
            else Half.toFloat(((l ushr 48) and 0xffffL).toShort())

        // Builds text of the form Color(r, g, b, a, name), using the float components from the
        // getters and the name of the decoded color space.
        fun describeContents(packedValue: Long): String {
            return buildString {
                append("Color(")
                append(getRed(packedValue))
                append(", ")
                append(getGreen(packedValue))
                append(", ")
                append(getBlue(packedValue))
                append(", ")
                append(getAlpha(packedValue))
                append(", ")
                append(getColorSpace(packedValue).name)
                append(')')
            }
        }
    }
}
