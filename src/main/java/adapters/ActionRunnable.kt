package adapters

import android.os.Handler
import app.util.MainThreadUtils

class ActionRunnable(val actionType: Int, val action: () -> Unit): Runnable {

    override fun run() {
        // Type 0 runs the action on the calling thread; type 1 passes it to c; any other type posts it to the main thread.
        when(actionType) {
            0 -> {
                action.invoke()
            }
            1 -> {
                com.inmobi.media.b0_2.c(action)
            }
            else -> {
                val mainHandler: Handler = MainThreadUtils.mainHandler
                mainHandler.post(action)
            }
        }
    }
}
