// Stand-in for an SDK's internals under the obfuscated package a0, which can't be had here: only the called members.
package a0

/** A request's failure: its code [a] and message [b]. */
class b_2(@JvmField val a: Int, @JvmField val b: String) {
    companion object {
        /** The failure of a request that got no bid. */
        @JvmStatic
        fun i(requestId: String) = b_2(0, "No bid for request $requestId")
    }
}
