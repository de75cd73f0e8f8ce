package app.color

/**
 * The colour model of a space: Compose's own value class (Rgb, Xyz, Lab, Cmyk).
 */
typealias ColorModel = androidx.compose.ui.graphics.colorspace.ColorModel

/**
 * The models the XYZ and Oklab spaces of this package are made with.
 */
object ColorSpaceId {
    val XYZ = ColorModel.Xyz
    val Lab = ColorModel.Lab
}

/**
 * A colour space of this package: a Compose [androidx.compose.ui.graphics.colorspace.ColorSpace]
 * (so [toXyz], [fromXyz] and the component ranges are Compose's) that also knows the [id] it is
 * packed under in a colour's low 6 bits, and how to convert a colour's components straight to
 * XYZ's x and y ([toXy]), its Z ([toZ]), or from XYZ to a packed colour ([xyzaToColor]).
 * XYZ here is relative to the D50 white point.
 */
abstract class ColorSpace(name: String, model: ColorModel, val id: Int) :
    androidx.compose.ui.graphics.colorspace.ColorSpace(name, model) {

    /**
     * Every space here counts as wide gamut unless a subclass overrides this; RgbColorSpace takes
     * the answer from its Compose space.
     */
    override val isWideGamut: Boolean get() = true

    open fun toXy(r: Float, g: Float, b: Float): Long {
        val xyz = toXyz(floatArrayOf(r, g, b))
        // x goes in the high 32 bits and y in the low 32, each as its Float bit pattern. Masking y
        // keeps a negative y's sign bits out of the high half.
        return (xyz[0].toBits().toLong() shl 32) or (xyz[1].toBits().toLong() and 0xffffffffL)
    }

    open fun toZ(r: Float, g: Float, b: Float): Float = toXyz(floatArrayOf(r, g, b))[2]

    open fun xyzaToColor(
        red: Float,
        green: Float,
        blue: Float,
        alpha: Float,
        colorSpace: ColorSpace
    ): Long {
        // fromXyz turns D50 XYZ into this space's components; they are then packed under
        // colorSpace, which may be a different space.
        val v = fromXyz(floatArrayOf(red, green, blue))
        return colors.ColorPacker.packComponents(v[0], v[1], v[2], alpha, colorSpace)
    }
}
