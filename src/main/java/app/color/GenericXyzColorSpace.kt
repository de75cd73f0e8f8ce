/*
 * Treats incoming XYZ values as already in this space, so every conversion only limits components
 * through clampValue. toXyz and fromXyz clamp the caller's array in place and return that same
 * array. Alpha is passed to ColorPacker without clamping.
 */
package app.color

import colors.ColorPacker

/**
 * A generic XYZ color space whose components are all clamped to the range `[-2..2]`.
 */
class GenericXyzColorSpace : ColorSpace("Generic XYZ", ColorSpaceId.XYZ, 14) {

	override fun fromXyz(v: FloatArray): FloatArray {
		v[0] = clampValue(v[0])
		v[1] = clampValue(v[1])
		v[2] = clampValue(v[2])
		return v
	}

	override fun getMaxValue(component: Int): Float = 2f

	override fun getMinValue(component: Int): Float = -2f

	/**
	 * Only r and g are used. y's bits are masked with 0xffffffffL because widening a negative
	 * float's Int bits sign-extends them, which would overwrite the upper 32 bits holding x.
	 */
	override fun toXy(r: Float, g: Float, b: Float): Long {
		val x = clampValue(r)
		val y = clampValue(g)
		val high = x.toBits().toLong()
		// x goes into the upper 32 bits, y into the lower 32 bits.
		return (y.toBits().toLong() and 0xffffffffL) or (high shl 32)
	}

	override fun toXyz(v: FloatArray): FloatArray {
		v[0] = clampValue(v[0])
		v[1] = clampValue(v[1])
		v[2] = clampValue(v[2])
		return v
	}

	/**
	 * Only b is used, as the Z component, so toXy and toZ together cover all three inputs.
	 */
	override fun toZ(r: Float, g: Float, b: Float): Float = clampValue(b)

	override fun xyzaToColor(
		red: Float,
		green: Float,
		blue: Float,
		alpha: Float,
		colorSpace: ColorSpace
	): Long {
		return ColorPacker.packComponents(
			clampValue(red),
			clampValue(green),
			clampValue(blue),
			alpha,
			colorSpace
		)
	}

	companion object {
		@JvmStatic
		fun clampValue(v: Float): Float {
			return if (v < -2f) -2f else if (v > 2f) 2f else v
		}
	}
}
