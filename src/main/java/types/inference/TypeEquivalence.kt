/*
 * Declares one Boolean check over two BoundTypeMarker values, which TypeOperations inherits.
 */
package types.inference

internal interface TypeEquivalence {
    fun areEquivalentTypeConstructors(typeA: BoundTypeMarker, typeB: BoundTypeMarker): Boolean
}
