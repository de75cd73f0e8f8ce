/*
 * A marker interface that extends ConstructorMarker and adds no members.
 */
package types.inference

internal interface SimpleTypeMarker : ConstructorMarker
