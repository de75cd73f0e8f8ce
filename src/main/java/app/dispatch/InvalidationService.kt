package app.dispatch

/**
 * The service side of multi-instance invalidation: each registered client gets an id, and a
 * broadcast from one client reaches the callbacks of the other clients of the same database.
 */
class InvalidationService : MultiInstanceInvalidationInterface.InvalidationStub() {

    private var maxClientId = 0
    private val clients = LinkedHashMap<Int, Pair<MultiInstanceInvalidationCallback, String>>()

    /** Returns the new client's id, or 0 when there is no callback or database name. */
    override fun register(callback: MultiInstanceInvalidationCallback?, name: String?): Int = synchronized(clients) {
        // Ids start at 1, so 0 is never a real client and can signal a failed registration.
        if (callback == null || name == null) return 0
        val clientId = ++maxClientId
        clients[clientId] = callback to name
        clientId
    }

    override fun unregister(callback: MultiInstanceInvalidationCallback?, clientId: Int) {
        // The callback is ignored: only the id picks the client to drop, and an unknown id changes
        // nothing.
        synchronized(clients) { clients.remove(clientId) }
    }

    override fun broadcastInvalidation(clientId: Int, tables: Array<String>?) {
        // The receivers are collected under the lock and called outside it, so a callback that
        // re-enters this service does not run while the map is being read.
        val receivers = synchronized(clients) {
            // A sender that is not registered reaches no one.
            val name = clients[clientId]?.second ?: return
            clients.filter { (id, client) -> id != clientId && client.second == name }.values.map { it.first }
        }
        receivers.forEach { it.onInvalidation(tables) }
    }
}
