/*
 * Declares the queries and conversions that inference code runs on opaque type markers:
 * constructors, nullability, flexible bounds, arguments, parameters and variance. Every member is
 * abstract, so an implementation supplies all the behavior, and callers hold only markers that
 * they inspect or convert through these methods. A type's arguments can be read one at a time with
 * argumentCount and argumentAt, or fetched as a TypeVarCollection with argumentsOf and then walked
 * with size and variableAt. The constructor comparison comes from TypeEquivalence.
 */
package types.inference

import declarations.TypeParameterDeclaration

import typecheck.InferredConstructor

import typesystem.BaseType
import typesystem.ConcreteType
import typesystem.Projection
import typesystem.ResolvedType
import typesystem.TypeHead
import typesystem.TypeInfo
import typesystem.TypeVariant

internal interface TypeOperations : TypeEquivalence {

    /**
     * Gives the constructor marker that the constructor predicates below take as input.
     */
    fun constructorOf(type: TypeMarker): ConstructorMarker

    fun isLegacyInferred(type: InferredTypeMarker): Boolean

    fun isStubType(type: BoundTypeMarker): Boolean

    fun toBaseType(type: TypeMarker): BaseType

    fun isMarkedNullable(type: BoundTypeMarker): Boolean

    fun isClassConstructor(constructor: ConstructorMarker): Boolean

    fun isErrorType(type: TypeMarker): Boolean

    fun relatedTypes(type: BoundTypeMarker): Collection<TypeMarker>

    fun infoOf(type: BoundTypeMarker): TypeInfo

    fun isFlexible(type: TypeMarker): Boolean

    fun resolve(type: TypeMarker): ResolvedType

    fun isNullableType(type: TypeMarker): Boolean

    /**
     * Bounds taken from a TypeMarker come back as BoundTypeMarker, while the FlexibleBoundsMarker
     * overloads further down return ConcreteType.
     */
    fun lowerBoundOf(type: TypeMarker): BoundTypeMarker

    fun inferredTypeOf(type: BoundTypeMarker): InferredTypeMarker

    fun isSingleClassifier(type: BoundTypeMarker): Boolean

    fun projectionOf(holder: ProjectionHolderMarker): Projection

    fun unwrap(type: WrappedTypeMarker): ConcreteType

    fun isPrimitiveType(type: BoundTypeMarker): Boolean

    fun typeOf(variable: TypeVariable): ResolvedType

    fun upperBoundOf(type: TypeMarker): BoundTypeMarker

    fun isDynamic(type: TypeMarker): Boolean

    /**
     * Variance is returned as a bare Int, as parameterVariance does, so callers read the code
     * themselves.
     */
    fun variableVariance(variable: TypeVariable): Int

    fun isStarVariable(variable: TypeVariable): Boolean

    fun makeDefinitelyNotNull(type: TypeMarker): TypeMarker

    fun headOf(type: TypeMarker): TypeHead

    fun isIntersectionConstructor(constructor: ConstructorMarker): Boolean

    fun isDenotable(constructor: ConstructorMarker): Boolean

    fun argumentCount(type: TypeMarker): Int

    fun supertypes(constructor: ConstructorMarker): Collection<TypeMarker>

    fun lowerBound(type: FlexibleBoundsMarker): ConcreteType

    /**
     * The index is meant to lie within argumentCount for the same type.
     */
    fun argumentAt(type: TypeMarker, index: Int): TypeVariable

    /**
     * Together with variableAt, this lets callers walk any TypeVarCollection, such as TypeVarList,
     * without knowing its class.
     */
    fun size(variables: TypeVarCollection): Int

    fun argumentsOf(type: BoundTypeMarker): TypeVarCollection

    fun isAnyConstructor(constructor: ConstructorMarker): Boolean

    /**
     * It returns Unit, so any result can show only through side effects or exceptions.
     */
    fun verifyConstructor(type: BoundTypeMarker, constructor: ConstructorMarker)

    fun inferenceModeOf(type: InferredTypeMarker): InferenceMode

    fun argumentOf(type: BoundTypeMarker, index: Int): TypeVariable

    fun isClassType(type: BoundTypeMarker): Boolean

    fun hasFlexibleNullability(type: TypeMarker): Boolean

    fun variableAt(variables: TypeVarCollection, index: Int): TypeVariable

    fun toConcreteType(type: BoundTypeMarker): ConcreteType

    fun isProjectionNotNull(type: InferredTypeMarker): Boolean

    fun isIntegerLiteralType(type: BoundTypeMarker): Boolean

    fun isStubForVariable(type: BoundTypeMarker): Boolean

    fun declarationOf(marker: SimpleTypeMarker): TypeParameterDeclaration

    fun lowerTypeOf(type: InferredTypeMarker): ResolvedType

    fun asConcreteType(type: TypeMarker): ConcreteType

    fun areEqual(first: ConstructorMarker, second: ConstructorMarker): Boolean

    /**
     * The index is meant to lie within parameterCount for the same constructor.
     */
    fun parameterAt(constructor: ConstructorMarker, index: Int): ParameterMarker

    fun parameterCount(constructor: ConstructorMarker): Int

    fun inferredConstructorOf(type: InferredTypeMarker): InferredConstructor

    /**
     * The ArrayList is untyped, so element types are not checked at compile time.
     */
    fun intersect(types: ArrayList<*>): ResolvedType

    fun hasConstructor(parameter: ParameterMarker, constructor: ConstructorMarker): Boolean

    fun variantOf(type: BoundTypeMarker): TypeVariant

    fun upperBound(type: FlexibleBoundsMarker): ConcreteType

    fun isErrorConstructor(constructor: ConstructorMarker): Boolean

    fun parameterVariance(parameter: ParameterMarker): Int

    /**
     * The nullable flag chooses the nullability of the ConcreteType that comes back.
     */
    fun withNullability(type: BoundTypeMarker, nullable: Boolean): ConcreteType

    fun isNothingConstructor(constructor: ConstructorMarker): Boolean

    fun isTypeVariableConstructor(constructor: ConstructorMarker): Boolean
}
