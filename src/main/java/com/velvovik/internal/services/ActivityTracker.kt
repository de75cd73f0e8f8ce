package com.velvovik.internal.services

/**
 * The app's activity state as the SDK follows it: whether its activity is paused, and until when
 * (ms) a pause is still taken as the app coming back.
 */
internal class ActivityTracker {
    /**
     * Volatile, so a write is seen at once by every thread.
     */
    @Volatile
    var paused = false

    @Volatile
    var resumeDeadline = 0L
}
