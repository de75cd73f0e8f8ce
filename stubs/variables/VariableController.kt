// Stand-in for DivKit's expression variables under their renamed names (no registry serves DivKit): only the called members.
package variables

/** A variable's current value. */
open class Variable(private val value: Any?) {
    fun getValue(): Any? = value
}

/** Where the variables are found by name. */
open class VariableSource(private val variables: Map<String, Variable>) {
    fun findVariable(name: String): Variable? = variables[name]
}

/** The expressions' variables, found through [variableSource]. */
open class VariableController(val variableSource: VariableSource)
