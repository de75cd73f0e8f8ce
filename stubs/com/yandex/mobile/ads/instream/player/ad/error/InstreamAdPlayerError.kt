// Stand-in for the Yandex Mobile Ads SDK, which can't be had here: only the named types.
package com.yandex.mobile.ads.instream.player.ad.error

/** An in-stream player's error. */
open class InstreamAdPlayerError
