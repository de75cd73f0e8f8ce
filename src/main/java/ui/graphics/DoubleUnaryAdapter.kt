package ui.graphics

import java.util.function.DoubleUnaryOperator

/**
 * Adapter to convert a Kotlin `(Double) -> Double` function to
 * a Java `DoubleUnaryOperator` function.
 */
internal class DoubleUnaryAdapter(val function: (Double) -> Double) : DoubleUnaryOperator {
  /**
   * Every call forwards to the wrapped function, and no state is kept between calls.
   */
  override fun applyAsDouble(operand: Double): Double = function(operand)
}
