package typesystem

/*
 * The results TypeOperations gives back, as a type system hands them in.
 */

interface BaseType

interface ResolvedType

/**
 * Every ConcreteType is also a ResolvedType.
 */
interface ConcreteType : ResolvedType

interface Projection

interface TypeHead

interface TypeInfo

interface TypeVariant
