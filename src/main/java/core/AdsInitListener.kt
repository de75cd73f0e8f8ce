package core

import ads.InitListener
import android.util.Log
import results.InitResult

/**
 * The app's listener of the ad manager's initialization: it logs the result.
 */
class AdsInitListener() : InitListener {
    override fun onInitResult(result: InitResult) {
        val error = result.errorMessage
        // A null error message means success.
        if (error == null) Log.i("AdsInitListener", "Ads initialized for ${result.manager.id}")
        else Log.w("AdsInitListener", "Ads initialization failed for ${result.manager.id}: $error")
    }
}
