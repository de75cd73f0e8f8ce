// Stand-in for the Yandex Mobile Ads SDK, which can't be had here: only the called members.
package com.yandex.mobile.ads.nativeads

interface NativeAd
