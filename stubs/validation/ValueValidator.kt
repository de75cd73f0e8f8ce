// Stand-in for the expression library's value validator under its renamed name: only the called members.
package validation

/** Checks a value; implementers give one of the two names, which call each other. */
interface ValueValidator {
    fun test(value: Any?): Boolean = isValid(value)

    fun isValid(value: Any?): Boolean = test(value)
}
