package com.velvovik.mediation

/**
 * A full-screen ad shown when the app comes back to the foreground.
 */
abstract class AppOpenAdInstance(placementId: String) : AdInstance(placementId)
