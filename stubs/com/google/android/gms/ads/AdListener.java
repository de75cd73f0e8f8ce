// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which can't be
// had here: only the members the AdMob agents call. Ads are "filled" with a plain coloured view
// or a full-screen dialog with a close button.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdLoaded() {}

    public void onAdImpression() {}
}
