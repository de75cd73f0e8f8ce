package ui.graphics

/**
 * A transform pivot packed into a [Long]: the x fraction in the high 32 bits,
 * the y fraction in the low 32 bits.
 */
internal class TransformOrigin(val packedValue: Long) {
  override fun equals(other: Any?): Boolean =
    other is TransformOrigin && packedValue == other.packedValue

  override fun hashCode(): Int = packedValue.hashCode()

  override fun toString(): String {
    return describeOrigin(packedValue)
  }

  companion object {
    val Center: Long = pack(0.5f, 0.5f)

    private inline fun pack(x: Float, y: Float): Long {
      // Masking to 32 bits stops a negative float's sign extension from overwriting the x half
      // after the shift and or. Center packs as 0x3F0000003F000000, because 0.5f has the bits
      // 0x3F000000.
      val xl = x.toBits().toLong() and 0xffffffff
      val yl = y.toBits().toLong() and 0xffffffff
      return (xl shl 32) or yl
    }

    /**
     * The y fraction stored in the low 32 bits of [packedValue].
     */
    fun getY(packedValue: Long): Float =
      Float.fromBits((packedValue and 0xffffffff).toInt())

    fun describeOrigin(packedValue: Long): String {
      return "TransformOrigin(packedValue=$packedValue)"
    }
  }
}
