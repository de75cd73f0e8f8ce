// Stand-in for the list views' holder callbacks under their renamed name: only the called members.
package app.color

/** What a holder tells its owner. */
interface HolderCallbacks
