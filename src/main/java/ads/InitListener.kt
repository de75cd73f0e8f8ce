package ads

import results.InitResult

/**
 * Told once the manager has its configuration, or has failed to get it.
 */
interface InitListener {
    /**
     * Also called on failure; the result tells the two apart.
     */
    fun onInitResult(result: InitResult)
}
