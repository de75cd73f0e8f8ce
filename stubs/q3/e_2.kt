// Stand-in for Room's internals under the obfuscated package q3: only the called members.
package q3

/** A query; [b] reads its arguments. */
open class e_2 {
    open fun b() {}
}
