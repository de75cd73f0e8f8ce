// Stand-in for the expression library's list validator under its renamed name: only the called members.
package validation

interface ListValidator {
    fun isValid(values: List<*>): Boolean
}
