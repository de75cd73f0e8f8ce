// Stand-in for the FairBid mediation core (com.fyber.fairbid.common.concurrency), which is not used here: only the called members.
package com.fyber.fairbid.common.concurrency

class VerifiableSettableFuture {
    /** Checks a value before the future takes it. */
    fun interface b_2 {
        fun a(value: Any?): Any?
    }
}
