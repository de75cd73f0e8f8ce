// Stand-in for DivKit's expression variables under their renamed names (no registry serves DivKit): only the called members.
package expressions

/** Gives a variable's value by name. */
fun interface VariableProvider {
    fun get(name: String): Any?
}

/** An expression could not be evaluated. */
class EvaluationException(message: String) : Exception(message)
