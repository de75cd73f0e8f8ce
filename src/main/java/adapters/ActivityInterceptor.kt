/*
 * As lifecycle callbacks, it records each created activity as adActivity and clears it when that
 * same activity is destroyed, so the field holds the most recently created live activity or null.
 */
package adapters

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Watches the activities started while a full-screen ad shows, keeping the last one (the ad's). */
class ActivityInterceptor : Application.ActivityLifecycleCallbacks {
    var adActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { adActivity = activity }
    /**
     * Identity check: destroying an older activity leaves a newer one in place.
     */
    override fun onActivityDestroyed(activity: Activity) { if (adActivity === activity) adActivity = null }
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
