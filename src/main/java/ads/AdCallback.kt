package ads

/**
 * Events of one full-screen ad that was asked to show.
 */
interface AdCallback {
    /**
     * Every event has an empty default, so implementers override only those they need.
     */
    fun onShown() {}
    fun onShowFailed(message: String) {}
    fun onComplete() {}
    fun onClosed() {}
}
