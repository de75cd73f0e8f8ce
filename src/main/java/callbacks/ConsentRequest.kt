package callbacks

/**
 * Tasks waiting for the consent flow to end.
 */
class ConsentRequest : ArrayList<Runnable>()
