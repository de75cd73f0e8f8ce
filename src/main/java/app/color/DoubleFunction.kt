package app.color

/**
 * A transfer function of a colour space. The callback classes implement it under three names
 * (apply, transfer, toLinear); each implementer gives one, and the other two call it.
 */
interface DoubleFunction {
    /**
     * An implementer must override at least one of the three; otherwise any call cycles through
     * them until the stack overflows.
     */
    fun apply(x: Double): Double = transfer(x)

    fun transfer(x: Double): Double = toLinear(x)

    fun toLinear(x: Double): Double = apply(x)
}
