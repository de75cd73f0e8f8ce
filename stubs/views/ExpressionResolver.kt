// Stand-in for DivKit's expression resolver under its renamed name (no registry serves DivKit): only the called members.
package views

class ExpressionResolver {
    /** Gives a variable's value by name. */
    fun interface VariableLookup {
        fun get(name: String): Any?
    }
}
