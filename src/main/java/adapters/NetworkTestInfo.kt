package adapters

import android.os.Handler
import java.util.Observable

/**
 * A network's test mode as the Test Suite shows it: whether it is on, its status text, and whether it
 * has expired. A test mode event (8) tells its observers.
 */
class NetworkTestInfo(val network: AdapterStatusChecker, val status: NetworkStatus?) : Observable() {
    var testModeEnabled = false
        private set
    var isExpired = false

    /**
     * Off takes precedence: a disabled test mode that has also expired reads "Off", not "Expired".
     */
    val testModeStatus: String get() = if (!testModeEnabled) "Off" else if (isExpired) "Expired" else "On"

    /**
     * Any message notifies observers; its content is not read.
     */
    val eventCallback = Handler.Callback {
        setChanged()
        notifyObservers()
        true
    }

    fun toggleTestMode(enabled: Boolean) {
        testModeEnabled = enabled
        // Turning test mode on or off always clears the expiry, and observers are told at once.
        isExpired = false
        setChanged()
        notifyObservers()
    }
}
