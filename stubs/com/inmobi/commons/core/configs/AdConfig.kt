// Stand-in for the InMobi SDK, which can't be had here: only the named types.
package com.inmobi.commons.core.configs

/** The SDK's ad configuration. */
open class AdConfig
