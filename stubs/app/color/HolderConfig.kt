// Stand-in for the list views' holder settings under their renamed name: only the called members.
package app.color

/** How a holder is set up. */
class HolderConfig
