package app.color

/**
 * The parameters of an RGB transfer curve, as Compose's TransferParameters holds them, under
 * short names: [a] is the exponent, [b] and [c] the power segment's scale and offset, [d] the
 * linear segment's slope, [e] the threshold, [f] and [g] the two segments' added offsets.
 * The curve is (b * x + c)^a + f for x >= e, and d * x + g below.
 */
class TransferParameters(
    val a: Double,
    val b: Double,
    val c: Double,
    val d: Double,
    val e: Double,
    val f: Double = 0.0,
    val g: Double = 0.0
) {
    // The same curve under descriptive names: addend + (scale * x + offset)^gamma at or above
    // threshold, slope * x + linearOffset below it. One slope serves the forward curve and its inverse.
    val gamma get() = a
    /**
     * These read the constructor values, so the two sets of names always agree.
     */
    val scale get() = b
    val offset get() = c
    val slope get() = d
    val threshold get() = e
    val addend get() = f
    val linearOffset get() = g
}
