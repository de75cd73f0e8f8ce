// Stand-in for Guava's Ints under its renamed name (its list view of an int array is private there): only the called members.
package primitives

object Ints {
    /** The ints of [array] from [start] to [end] as a list. */
    class AsList(private val array: IntArray, private val start: Int, private val end: Int) : AbstractList<Int>() {
        override val size: Int get() = end - start
        /**
         * No index check here, unlike Guava, which rejects indexes outside the list.
         */
        override fun get(index: Int): Int = array[start + index]
    }
}
