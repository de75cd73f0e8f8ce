package com.velvovik.internal.services

import android.app.Activity
import android.app.Application
import android.content.Context
import com.velvovik.mediation.MediationConfig
import java.lang.ref.WeakReference

/**
 * The app's context for the SDK: the application, and the activity the ads were set up from,
 * held weakly.
 */
internal class AppProvider(application: Application?, activity: Activity?) : MediationConfig {

    @JvmField
    val application: Application? = application

    /**
     * Weak, so the SDK never keeps a destroyed activity alive.
     */
    private val activity = WeakReference(activity)

    /** The app's activities, held weakly, and a copy of that list taken after each change. */
    val activities = ArrayList<WeakReference<Activity>>()
    var activitySnapshot: List<WeakReference<Activity>> = emptyList()

    fun requireApplication(): Application {
        // Throws when the provider was built without an application.
        return application ?: throw IllegalStateException("Application is not set")
    }

    /**
     * The activity while it is alive and not finishing.
     */
    fun getActivity(): Activity? = activity.get()?.takeUnless { it.isFinishing }

    /**
     * Throws only when there is neither a live activity nor an application.
     */
    override fun getContext(): Context = getActivity() ?: requireApplication()
}
