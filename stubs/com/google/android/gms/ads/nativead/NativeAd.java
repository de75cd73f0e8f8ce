// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which can't be
// had here: only the members the AdMob agents call. Ads are "filled" with a plain coloured view
// or a full-screen dialog with a close button.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.StandInAds;
import java.util.Collections;
import java.util.List;

/** A native ad: its texts name the fill, its icon and main image are of its colour. */
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return null;
        }
    }

    private final int fill;
    private final AdListener adListener;
    private boolean destroyed;

    public NativeAd(int fill, AdListener adListener) {
        this.fill = fill;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return destroyed ? null : "Stand-in ad " + fill;
    }

    public String getBody() {
        return destroyed ? null : "A plain native ad of one colour.";
    }

    public String getCallToAction() {
        return destroyed ? null : "Open";
    }

    public Image getIcon() {
        return destroyed ? null : new Image(new ColorDrawable(StandInAds.color(fill)));
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return destroyed ? null : "Stand-in";
    }

    public String getStore() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    /**
     * This list is always empty here; the SDK gives the images the ad was loaded with.
     */
    public List<Image> getImages() {
        return Collections.emptyList();
    }

    public MediaContent getMediaContent() {
        return destroyed ? null : new MediaContent(new ColorDrawable(StandInAds.color(fill)), 16f / 9f);
    }

    /** A click on a registered view. */
    void performClick() {
        if (!destroyed && adListener != null) adListener.onAdClicked();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
