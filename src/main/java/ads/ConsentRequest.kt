package ads

import android.app.Activity

/**
 * How the consent flow is presented: the privacy policy shown in it and, optionally, the
 * activity to show it on.
 */
class ConsentRequest {
    /**
     * Both fields start null and may stay null.
     */
    var url: String? = null
    var activity: Activity? = null
}
