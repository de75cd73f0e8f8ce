// Stand-in for an SDK's internals under the obfuscated package l8, which can't be had here: only the named types.
package l8

class b_2 {
    class a_2
}
