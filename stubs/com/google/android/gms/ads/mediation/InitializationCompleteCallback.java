// Stand-in for the Google Mobile Ads SDK's mediation interface, which can't be had here: only the called members.
package com.google.android.gms.ads.mediation;

/** Told that a mediation adapter finished starting. */
public interface InitializationCompleteCallback {
    void onInitializationSucceeded();
}
