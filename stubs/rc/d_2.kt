// Stand-in for DivKit's expression resolver under the renamed name div.patch.ElementResolver uses; it is the
// same stand-in as views.ExpressionResolver.
package rc

typealias d_2 = views.ExpressionResolver
