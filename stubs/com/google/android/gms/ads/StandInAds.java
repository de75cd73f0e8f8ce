// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which can't be
// had here: only the members the AdMob agents call. Ads are "filled" with a plain coloured view
// or a full-screen dialog with a close button.
package com.google.android.gms.ads;

import android.graphics.Color;

/** What the stand-in ads share: each ad filled gets the next colour and id. */
public final class StandInAds {
    private static final int[] COLORS = {Color.rgb(0, 150, 136), Color.rgb(255, 152, 0), Color.rgb(63, 81, 181)};
    private static int filled;

    private StandInAds() {}

    public static synchronized int nextFill() {
        return filled++;
    }

    public static int color(int fill) {
        return COLORS[fill % COLORS.length];
    }

    /** Banner units whose id ends so get no ad, as a network with nothing to fill. */
    public static final String NO_FILL = "no-fill";

    /** The value of one impression: a CPM of 1.0 is 1000 micros. */
    public static final long VALUE_MICROS = 1000;
}
