// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which can't be
// had here: only the members the AdMob agents call. Ads are "filled" with a plain coloured view
// or a full-screen dialog with a close button.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

/** A banner: loadAd fills it, on the main thread, with a coloured view of its size (no ad for a unit id ending in "no-fill"). */
public class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            AdListener listener = adListener;
            // A missing size or unit id is reported as a load failure here, where the SDK throws
            // IllegalStateException.
            if (adSize == null || adUnitId == null) {
                if (listener != null) listener.onAdFailedToLoad(new LoadAdError(1, "Ad size and ad unit ID must be set", "stand-in"));
                return;
            }
            if (adUnitId.endsWith(StandInAds.NO_FILL)) {
                if (listener != null) listener.onAdFailedToLoad(new LoadAdError(3, "No fill", "stand-in"));
                return;
            }
            int fill = StandInAds.nextFill();
            View ad = new View(getContext());
            ad.setBackgroundColor(StandInAds.color(fill));
            removeAllViews();
            addView(ad, new LayoutParams(dp(adSize.getWidth()), dp(adSize.getHeight())));
            responseInfo = new ResponseInfo("stand-in-banner-" + fill);
            if (listener != null) listener.onAdLoaded();
            if (listener != null) listener.onAdImpression();
            OnPaidEventListener paid = onPaidEventListener;
            if (paid != null) paid.onPaidEvent(new AdValue(StandInAds.VALUE_MICROS));
        });
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
