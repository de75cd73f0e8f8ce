// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target.nativeads;

import com.my.target.b6_2;

/** A native banner ad handed its response. */
public class NativeBannerAd {
    public static void a(NativeBannerAd ad, b6_2 response, String error) {
    }
}
