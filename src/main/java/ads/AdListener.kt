package ads

/**
 * Listener of a banner view's results.
 */
interface AdListener
