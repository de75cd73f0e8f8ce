package math

/**
 * Rounding and the other number helpers: Java's [java.lang.Math].
 */
typealias MathUtils = java.lang.Math
