// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which can't be
// had here: only the members the AdMob agents call. Ads are "filled" with a plain coloured view
// or a full-screen dialog with a close button.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
