package storage

import app.model.AppData

/**
 * The backend data of this process: set by the load screen, or read back from the "DATA"
 * preference by whoever finds it empty.
 */
object AppStorage {
    /**
     * Null until loaded. Readers that find it null fill it themselves.
     */
    var appData: AppData? = null
}
