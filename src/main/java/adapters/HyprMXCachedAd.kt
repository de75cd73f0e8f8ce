package adapters

/** A HyprMX ad of one placement. */
class HyprMXCachedAd(val placementName: String)
