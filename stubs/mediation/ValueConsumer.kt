// Stand-in for the FairBid core's internals under their renamed names (com.fyber.fairbid), which are not used here: only the called members.
package mediation

/** Takes a value. */
interface ValueConsumer<T> {
    fun accept(value: T)
}
