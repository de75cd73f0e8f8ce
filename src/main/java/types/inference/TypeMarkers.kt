package types.inference

/*
 * The markers that TypeOperations queries. They stand for types, constructors, arguments and
 * parameters that a type system hands in; they declare no members of their own.
 */

internal interface TypeMarker

internal interface BoundTypeMarker : TypeMarker

internal interface FlexibleBoundsMarker : TypeMarker

internal interface WrappedTypeMarker : TypeMarker

/**
 * An InferredTypeMarker is also a BoundTypeMarker, and so a TypeMarker.
 */
internal interface InferredTypeMarker : BoundTypeMarker

/**
 * The constructor, parameter and projection markers are not TypeMarkers.
 */
internal interface ConstructorMarker

internal interface ParameterMarker

internal interface ProjectionHolderMarker

internal interface TypeVariable

internal interface TypeVarCollection
