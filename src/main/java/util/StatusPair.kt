package util

/** A status text and whether it tells of a problem. */
class StatusPair(val status: String, val isWarning: Boolean)
