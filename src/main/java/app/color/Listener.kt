package app.color

/**
 * A transfer function of a colour space. The callback classes implement it under three names
 * (apply, transfer, toLinear); each implementer gives one, and the other two call it.
 */
interface Listener {
    fun apply(x: Double): Double = transfer(x)

    fun transfer(x: Double): Double = toLinear(x)

    fun toLinear(x: Double): Double = apply(x)
}

/** The transfer function under the name the delegating callbacks give it. */
typealias DoubleFunction = Listener
