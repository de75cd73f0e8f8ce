package app.color

import androidx.compose.ui.graphics.colorspace.Illuminant
import androidx.compose.ui.graphics.colorspace.RenderIntent
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.colorspace.adapt
import androidx.compose.ui.graphics.colorspace.connect
import androidx.compose.ui.graphics.colorspace.ColorSpaces as PlatformSpaces

/**
 * An RGB space of Compose ([rgb]) under this package's [ColorSpace]. Its XYZ is relative to D50,
 * like the other spaces here, so [rgb] is adapted to D50 for [toXyz] and [fromXyz].
 */
class RgbColorSpace(val rgb: Rgb, id: Int) : ColorSpace(rgb.name, ColorModel.Rgb, id) {
    /**
     * Adapted once, at construction, so every toXyz and fromXyz call works in D50 XYZ like the
     * other spaces of this package.
     */
    private val d50 = rgb.adapt(Illuminant.D50) as Rgb

    override val isWideGamut: Boolean get() = rgb.isWideGamut

    override val isSrgb: Boolean get() = rgb.isSrgb

    override fun getMinValue(component: Int) = rgb.getMinValue(component)

    override fun getMaxValue(component: Int) = rgb.getMaxValue(component)

    override fun toXyz(v: FloatArray): FloatArray = d50.toXyz(v)

    override fun fromXyz(v: FloatArray): FloatArray = d50.fromXyz(v)

    /** The range of a component, and the curves to encoded ([curve]) and to linear values ([inverseCurve]). */
    val min = rgb.getMinValue(0).toDouble()
    /**
     * min and max come from component 0 alone, and the curves apply the same function to any
     * component.
     */
    val max = rgb.getMaxValue(0).toDouble()
    val curve: DoubleFunction = object : DoubleFunction { override fun transfer(x: Double) = rgb.oetf(x) }
    val inverseCurve: DoubleFunction = object : DoubleFunction { override fun transfer(x: Double) = rgb.eotf(x) }
}

/**
 * The colour spaces a packed colour can name, at the index of its id (Compose's order).
 */
object ColorSpaces {
    /**
     * The order here is the id order: each RGB space packs under its index, 0 to 13. Reordering
     * the list changes what stored colours decode to.
     */
    private val rgbSpaces = listOf(
        PlatformSpaces.Srgb, PlatformSpaces.LinearSrgb, PlatformSpaces.ExtendedSrgb,
        PlatformSpaces.LinearExtendedSrgb, PlatformSpaces.Bt709, PlatformSpaces.Bt2020,
        PlatformSpaces.DciP3, PlatformSpaces.DisplayP3, PlatformSpaces.Ntsc1953,
        PlatformSpaces.SmpteC, PlatformSpaces.AdobeRgb, PlatformSpaces.ProPhotoRgb,
        PlatformSpaces.Aces, PlatformSpaces.Acescg
    ).mapIndexed { id, space -> RgbColorSpace(space, id) }

    val Srgb = rgbSpaces[0]

    val LinearSrgb = rgbSpaces[1]

    val DefaultColorSpace: ColorSpace = Srgb

    val CieXyz = GenericXyzColorSpace()

    /** CIE L*a*b*, Compose's own, under id 15. */
    val CieLab: ColorSpace = object : ColorSpace("Generic L*a*b*", ColorModel.Lab, 15) {
        // Ranges and conversions are all Compose's CieLab; only the id 15 belongs to this package.
        private val lab = PlatformSpaces.CieLab
        override fun getMinValue(component: Int) = lab.getMinValue(component)
        override fun getMaxValue(component: Int) = lab.getMaxValue(component)
        override fun toXyz(v: FloatArray) = lab.toXyz(v)
        override fun fromXyz(v: FloatArray) = lab.fromXyz(v)
    }

    /**
     * Compose's placeholder space: sRGB's primaries and curve with a gamma of 2.2, under the name
     * "None"; the other gamma keeps it from counting as sRGB, so it packs under its own id.
     */
    val Unspecified = RgbColorSpace(
        Rgb("None", PlatformSpaces.Srgb.getPrimaries(FloatArray(6)), Illuminant.D65, PlatformSpaces.Srgb.transferParameters!!.copy(gamma = 2.2)), 16
    )

    val Oklab = OklabColorSpace()

    /**
     * A packed colour's id indexes this array: RGB spaces at 0 to 13, then CieXyz at 14, CieLab at
     * 15, Unspecified at 16 and Oklab at 17. CieLab's and Unspecified's own ids must match their
     * positions here.
     */
    val ColorSpacesArray: Array<ColorSpace> =
        (rgbSpaces + listOf(CieXyz, CieLab, Unspecified, Oklab)).toTypedArray()
}

/**
 * Converts colours from [source] to [destination] through D50 XYZ, the way Compose's connector
 * does for any two spaces.
 */
open class ColorConnector(val source: ColorSpace, val destination: ColorSpace, val intent: Int) {

    /**
     * Any pair without a more specific connector goes from source to D50 XYZ to destination.
     */
    protected open fun transform(v: FloatArray): FloatArray = destination.fromXyz(source.toXyz(v))

    /** The packed colour, in [destination], of the given components of [source]. */
    fun transform(r: Float, g: Float, b: Float, a: Float): Long {
        val v = transform(floatArrayOf(r, g, b))
        return colors.ColorPacker.packComponents(v[0], v[1], v[2], a, destination)
    }

    /** Between two RGB spaces, through Compose's own RGB connector with the render intent. */
    class RgbToRgb(source: RgbColorSpace, destination: RgbColorSpace, intent: Int) :
        ColorConnector(source, destination, intent) {
        /**
         * The connector is built once per pair. Intents 0, 1 and 2 map to Perceptual, Relative and
         * Saturation; any other value, negatives included, maps to Absolute.
         */
        private val connector = source.rgb.connect(
            destination.rgb,
            when (intent) {
                0 -> RenderIntent.Perceptual
                1 -> RenderIntent.Relative
                2 -> RenderIntent.Saturation
                else -> RenderIntent.Absolute
            }
        )

        override fun transform(v: FloatArray): FloatArray = connector.transform(v)
    }

    companion object {
        /**
         * Its destination is sRGB, so its packed result is always 8-bit ARGB with each channel
         * clamped to 0..1.
         */
        val Identity: ColorConnector = IdentityConnector(ColorSpaces.Srgb)

        val SrgbToLinear: ColorConnector = RgbToRgb(ColorSpaces.Srgb, ColorSpaces.LinearSrgb, 0)

        val LinearToSrgb: ColorConnector = RgbToRgb(ColorSpaces.LinearSrgb, ColorSpaces.Srgb, 0)
    }
}

/**
 * A connector from a space to itself: the components stay as they are.
 */
class IdentityConnector(space: ColorSpace) : ColorConnector(space, space, 1) {
    /**
     * Returns the same array, not a copy, so writing to the result writes to the input.
     */
    override fun transform(v: FloatArray): FloatArray = v
}
