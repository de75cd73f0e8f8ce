// Stand-in for a player library's list source under its renamed name: only the called members.
package sources

class ListSource {
    /** Hands out a list. */
    fun interface Provider {
        fun getList(): List<Any?>
    }
}
