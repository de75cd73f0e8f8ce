package declarations

/**
 * A declared type parameter, as TypeOperations.declarationOf gives it.
 */
interface TypeParameterDeclaration
