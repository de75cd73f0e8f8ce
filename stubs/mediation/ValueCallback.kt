// Stand-in for the FairBid core's internals under their renamed names (com.fyber.fairbid), which are not used here: only the called members.
package mediation

/** Told a value. */
interface ValueCallback {
    fun a(value: Boolean)
}
