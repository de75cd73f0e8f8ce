/*
 * Lists the three modes that inferenceModeOf can report for an inferred type.
 */
package types.inference

internal enum class InferenceMode {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
