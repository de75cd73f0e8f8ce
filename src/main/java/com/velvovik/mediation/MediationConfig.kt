package com.velvovik.mediation

import android.content.Context

/**
 * Gives the SDK the app's context.
 */
interface MediationConfig {
    /**
     * AppProvider gives the live activity, or else the application.
     */
    fun getContext(): Context
}
