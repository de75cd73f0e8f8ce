package com.velvovik.mediation

/**
 * Internal events of a request manager.
 */
class MediationInternalEvents {
    interface Handler {
        fun handle()
    }
}
