package zenrera.letsplay.app.screen

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import zenrera.letsplay.app.MainActivity

/**
 * Runs on its own thread: moves the splash progress through its steps, then routes on, each step
 * posted to the looper's thread.
 */
internal class SplashDelayRunnable(
    private val looper: Looper,
    private val progressState: MutableState<Int>,
    private val activity: MainActivity,
    private val isPostLoad: Boolean,
) : Runnable {
    /**
     * Sleeps STEP_MILLIS before each of the three posts, so routing starts about 1800 ms after run
     * begins. The state changes and routing run on the looper's thread, not on this one.
     */
    override fun run() {
        val handler = Handler(looper)
        Thread.sleep(STEP_MILLIS)
        handler.post(ProgressSetOneRunnable(progressState))
        Thread.sleep(STEP_MILLIS)
        handler.post(ProgressSetTwoRunnable(progressState))
        Thread.sleep(STEP_MILLIS)
        handler.post(LaunchRouter(activity, isPostLoad))
    }

    companion object {
        const val STEP_MILLIS = 600L
    }
}
