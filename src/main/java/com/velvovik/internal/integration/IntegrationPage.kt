package com.velvovik.internal.integration

/** The SDK version the integration page shows. */
class h_2(val version: String)

/** A step of the integration page: it shows the version [b] hands it. */
open class i_2 {
    var shown: h_2? = null

    open fun b(version: h_2) {
        shown = version
    }
}

/** The version the integration page last received ([a]). */
object b_2 {
    @JvmField
    var a: h_2? = null
}
