package com.velvovik.internal.services

/**
 * How ads are loaded: loadMode 4 means "take the server's mode", bit 8 marks test mode; the
 * threshold is the share of the interval that must remain.
 */
internal class TimingSettings {
    /**
     * Starts at 4, so the server's mode applies until this is set.
     */
    var loadMode = 4
    var percentThreshold = 1f
}
