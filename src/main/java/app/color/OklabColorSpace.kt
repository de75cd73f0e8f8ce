/*
 * Converts colors between XYZ and Oklab. The forward path applies a combined adaptation-and-LMS
 * matrix, takes a signed cube root, then applies lmsMatrix. The inverse path clamps Lab to its
 * component ranges, applies inverseLmsMatrix, cubes the results and applies inverseXyzMatrix.
 * Array methods overwrite and return the caller's array, while the scalar methods compute the same
 * path without writing one. The companion builds all four matrices once.
 */
package app.color

import androidx.core.math.MathUtils
import colors.ColorPacker
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign

class OklabColorSpace : ColorSpace("Oklab", ColorSpaceId.Lab, 17) {
    /**
     * L spans 0 to 1, and a and b span -0.5 to 0.5; toXyz, toZ and toXy clamp to these same bounds
     * before converting.
     */
    override fun getMinValue(component: Int): Float {
        return if (component == 0) 0.0f else -0.5f
    }

    override fun getMaxValue(component: Int): Float {
        return if (component == 0) 1.0f else 0.5f
    }

    /**
     * Works in place: v is overwritten and the same array is returned.
     */
    override fun fromXyz(v: FloatArray): FloatArray {
        ColorMath.transform(xyzMatrix, v)
        // Signed cube root of each component.
        val exponent = 0.33333334f.toDouble()
        // Taking the root of abs and restoring the sign keeps a negative value from becoming NaN,
        // which pow on a negative base with a fractional exponent would give.
        v[0] = sign(v[0]) * abs(v[0]).toDouble().pow(exponent).toFloat()
        v[1] = sign(v[1]) * abs(v[1]).toDouble().pow(exponent).toFloat()
        v[2] = sign(v[2]) * abs(v[2]).toDouble().pow(exponent).toFloat()
        ColorMath.transform(lmsMatrix, v)
        return v
    }

    override fun toXyz(v: FloatArray): FloatArray {
        // Clamping first means out-of-range input lands on the boundary: an L of 1.2 is converted
        // as 1.0, and an a of -0.7 as -0.5.
        v[0] = MathUtils.clamp(v[0], 0.0f, 1.0f)
        v[1] = MathUtils.clamp(v[1], -0.5f, 0.5f)
        v[2] = MathUtils.clamp(v[2], -0.5f, 0.5f)
        ColorMath.transform(inverseLmsMatrix, v)
        // Cubing undoes the forward cube root and keeps the sign by itself, since a negative value
        // cubed stays negative.
        v[0] = v[0] * v[0] * v[0]
        v[1] = v[1] * v[1] * v[1]
        v[2] = v[2] * v[2] * v[2]
        ColorMath.transform(inverseXyzMatrix, v)
        return v
    }

    /**
     * Same path as fromXyz, but on scalars, so no array is written.
     */
    override fun xyzaToColor(v1: Float, v2: Float, v3: Float, alpha: Float, colorSpace: ColorSpace): Long {
        val l = ColorMath.transformX(xyzMatrix, v1, v2, v3)
        val m = ColorMath.transformY(xyzMatrix, v1, v2, v3)
        val s = ColorMath.transformZ(xyzMatrix, v1, v2, v3)
        // Signed cube root of each component.
        val exponent = 0.33333334f.toDouble()
        val L = sign(l) * abs(l).toDouble().pow(exponent).toFloat()
        val a = sign(m) * abs(m).toDouble().pow(exponent).toFloat()
        val b = sign(s) * abs(s).toDouble().pow(exponent).toFloat()
        // alpha and colorSpace pass through untouched; only the three Lab values are computed
        // here.
        return ColorPacker.packComponents(
            ColorMath.transformX(lmsMatrix, L, a, b),
            ColorMath.transformY(lmsMatrix, L, a, b),
            ColorMath.transformZ(lmsMatrix, L, a, b),
            alpha,
            colorSpace
        )
    }

    /**
     * Follows the toXyz path on scalars but returns only the Z row of the final transform.
     */
    override fun toZ(v1: Float, v2: Float, v3: Float): Float {
        val L = MathUtils.clamp(v1, 0.0f, 1.0f)
        val a = MathUtils.clamp(v2, -0.5f, 0.5f)
        val b = MathUtils.clamp(v3, -0.5f, 0.5f)
        val l = ColorMath.transformX(inverseLmsMatrix, L, a, b)
        val m = ColorMath.transformY(inverseLmsMatrix, L, a, b)
        val s = ColorMath.transformZ(inverseLmsMatrix, L, a, b)
        return ColorMath.transformZ(inverseXyzMatrix, l * l * l, m * m * m, s * s * s)
    }

    companion object {
        /**
         * Multiplies the first LMS matrix by the chromatic adaptation built from
         * Adaptation.standard and the two listed vectors, so input XYZ is adapted and projected in
         * one step.
         */
        @JvmField
        val xyzMatrix = ColorMath.multiply(
            floatArrayOf(
                0.8189330101f, 0.0329845436f, 0.0482003018f,
                0.3618667424f, 0.9293118715f, 0.2643662691f,
                -0.1288597137f, 0.0361456387f, 0.6338517070f
            ),
            ColorMath.chromaticAdaptation(
                Adaptation.standard.matrix,
                floatArrayOf(0.964212f, 1.0f, 0.8251883f),
                floatArrayOf(0.95042855f, 1.0f, 1.0889004f)
            )
        )

        @JvmField
        val lmsMatrix = floatArrayOf(
            0.2104542553f, 1.9779984951f, 0.0259040371f,
            0.7936177850f, -2.4285922050f, 0.7827717662f,
            -0.0040720468f, 0.4505937099f, -0.8086757660f
        )

        /**
         * Inverses are computed from the forward matrices rather than listed, so editing a forward
         * matrix also changes its inverse.
         */
        @JvmField
        val inverseXyzMatrix = ColorMath.inverse(xyzMatrix)

        @JvmField
        val inverseLmsMatrix = ColorMath.inverse(lmsMatrix)
    }

    /**
     * Runs the toXyz path on scalars and packs the X and Y results into one Long.
     */
    override fun toXy(v1: Float, v2: Float, v3: Float): Long {
        val L = MathUtils.clamp(v1, 0.0f, 1.0f)
        val a = MathUtils.clamp(v2, -0.5f, 0.5f)
        val b = MathUtils.clamp(v3, -0.5f, 0.5f)
        val l = ColorMath.transformX(inverseLmsMatrix, L, a, b)
        val m = ColorMath.transformY(inverseLmsMatrix, L, a, b)
        val s = ColorMath.transformZ(inverseLmsMatrix, L, a, b)
        val l3 = l * l * l
        val m3 = m * m * m
        val s3 = s * s * s
        val x = ColorMath.transformX(inverseXyzMatrix, l3, m3, s3)
        val y = ColorMath.transformY(inverseXyzMatrix, l3, m3, s3)
        // The float bits of x fill the high 32 bits and those of y the low 32. The mask stops a
        // negative y from sign-extending over x: y = -1.0f has bits 0xBF800000, which toLong turns
        // into 0xFFFFFFFFBF800000 before masking.
        return ((x.toBits().toLong() shl 32) or
                (y.toBits().toLong() and 4294967295L))
    }
}
