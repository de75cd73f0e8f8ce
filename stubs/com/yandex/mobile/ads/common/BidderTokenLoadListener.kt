// Stand-in for the Yandex Mobile Ads SDK, which can't be had here: only the named types.
package com.yandex.mobile.ads.common

/** Told the bidder token. */
interface BidderTokenLoadListener
