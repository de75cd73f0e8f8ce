// Stand-in for an obfuscated FairBid core internal (x6), which is not used here: only the called members.
package x6

import adapters.AdShowLifecycleEvent

/** The show events seen so far. */
class z4 {
    @JvmField
    var c: Set<AdShowLifecycleEvent> = emptySet()
}
