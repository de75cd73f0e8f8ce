// Stand-in for the expression library's value validator under its renamed name: only the called members.
package validation

interface ValueValidator {
    fun test(value: Any?): Boolean
}
