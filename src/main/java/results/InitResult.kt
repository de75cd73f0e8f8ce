package results

import ads.AdManager

/**
 * The outcome of a manager's initialization; errorMessage is null on success.
 */
class InitResult(val errorMessage: String?, val manager: AdManager)
