/*
 * Launches the test-suite activity and tracks whether the suite is open. The opened flag is an
 * observable property that passes every newly assigned value to onOpenedChanged. launch first
 * checks that the activity is declared in the app's package. It then checks that the SDK has
 * started, and only then starts the activity with the opening method as an extra. Otherwise it
 * logs the problem or shows a toast.
 */
package adapters

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TestSuiteLauncher(val appInfo: AppInfo) {

    var onOpenedChanged: ((Boolean) -> Unit)? = null
    var state: SuiteState? = null

    val openedStateObserver = OpenedStateObserver(initialValue = false, launcher = this)

    /**
     * Every assignment calls afterChange, including one that sets the same value again, because
     * ObservableProperty's default beforeChange allows every change.
     */
    var testSuiteOpenedState: Boolean by openedStateObserver

    companion object {
        fun launch(activity: Activity, openingMethod: OpeningMethod) {
            if (!Utils.activityExistsInPackage(activity, TestSuiteActivity::class.java)) {
                Logger.error("You need to add the test activity manifest to your AndroidManifest.xml: <activity android:name=\"com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity\" />")
            } else {
                val sdkStarted = com.fyber.a_2.f()
                if (sdkStarted) {
                    val intentTestSuite = Intent(activity, TestSuiteActivity::class.java)
                    // The receiving activity reads the method from the "opening_method" extra as
                    // its value field.
                    intentTestSuite.putExtra("opening_method", openingMethod.value)
                    activity.startActivity(intentTestSuite)
                } else {
                    Logger.warn("You need to start the SDK before presenting the Test Suite")
                    // The toast is posted to the UI thread, so launch may be called from a
                    // background thread.
                    activity.runOnUiThread {
                        Toast.makeText(
                            activity,
                            "You need to start the SDK before presenting the Test Suite",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    class OpenedStateObserver(initialValue: Boolean, private val launcher: TestSuiteLauncher) :
        ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // When no callback is set, a change is stored silently.
            launcher.onOpenedChanged?.run { this(newValue) }
        }
    }

}
