package app.color

/**
 * A white point given by CIE xy chromaticity. chromaticityY must not be zero, because it is the
 * divisor in toXyz.
 */
class WhitePoint(val chromaticityX: Float, val chromaticityY: Float) {

	/**
	 * Converts the white point to an XYZ value.
	 */
	fun toXyz(): FloatArray {
		return floatArrayOf(
			// X = x / y
			chromaticityX / chromaticityY,
			// Y = 1
			1f,
			// Z = (1 - x - y) / y
			(1f - chromaticityX - chromaticityY) / chromaticityY
		)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is WhitePoint) return false

		// compareTo treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
		// equals consistent with Float.hashCode.
		if (chromaticityX.compareTo(other.chromaticityX) != 0) return false
		return chromaticityY.compareTo(other.chromaticityY) == 0
	}

	override fun hashCode(): Int {
		var result = chromaticityX.hashCode()
		result = 31 * result + chromaticityY.hashCode()
		return result
	}

	override fun toString() = "WhitePoint(x=$chromaticityX, y=$chromaticityY)"
}
