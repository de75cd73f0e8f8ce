/*
 * A plain ArrayList of TypeVariable that also serves as a TypeVarCollection.
 */
package types.inference

internal class TypeVarList : ArrayList<TypeVariable>(), TypeVarCollection
