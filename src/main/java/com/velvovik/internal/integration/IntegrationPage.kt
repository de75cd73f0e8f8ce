package com.velvovik.internal.integration

/** The SDK version the integration page shows. */
class SdkVersion(val version: String)

/** A step of the integration page: it shows the version [show] hands it. */
open class IntegrationStep {
    var shown: SdkVersion? = null

    open fun show(version: SdkVersion) {
        // Only stores the version; the method is open so a subclass can do more with it.
        shown = version
    }
}

/** The version the integration page last received ([version]). */
object IntegrationPageState {
    @JvmField
    var version: SdkVersion? = null
}
