// Stand-in for the FairBid mediation core's Test Suite event bus (com.fyber.fairbid.sdk.testsuite.bus), which
// is not used here: messages posted on the main thread go to the receivers registered for their `what`.
package com.fyber.fairbid.sdk.testsuite.bus

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

object EventBus {
    private val receivers = ConcurrentHashMap<Int, CopyOnWriteArraySet<Handler.Callback>>()

    @JvmField
    val eventBusMainThread = Handler(Looper.getMainLooper()) { message ->
        receivers[message.what]?.forEach { it.handleMessage(message) }
        true
    }

    @JvmStatic
    fun registerReceiver(what: Int, receiver: Handler.Callback) {
        receivers.getOrPut(what) { CopyOnWriteArraySet() }.add(receiver)
    }

    @JvmStatic
    fun unregisterReceiver(what: Int, receiver: Handler.Callback) {
        receivers[what]?.remove(receiver)
    }

    @JvmStatic
    fun hasReceivers(what: Int): Boolean = !receivers[what].isNullOrEmpty()

}
