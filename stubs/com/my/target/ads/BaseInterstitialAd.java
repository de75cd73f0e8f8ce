// Stand-in for the myTarget SDK's internals (obfuscated), which can't be had here: only the called members.
package com.my.target.ads;

import com.my.target.p3_2;

/** A full-screen ad handed its response. */
public class BaseInterstitialAd {
    public void handleResult(p3_2 response, String error) {
    }
}
