package ui.graphics

import java.util.function.DoubleUnaryOperator

/**
 * Adapter to convert a Kotlin `(Double) -> Double` function to
 * a Java `DoubleUnaryOperator` function.
 */
internal class DoubleUnaryFunctionAdapter(
  val function: (Double) -> Double
) : DoubleUnaryOperator {
  /**
   * Each operand goes straight to the wrapped function, so its exceptions reach the caller
   * unchanged.
   */
  override fun applyAsDouble(operand: Double): Double = function(operand)
}
