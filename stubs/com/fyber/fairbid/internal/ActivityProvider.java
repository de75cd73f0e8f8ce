// Stand-in for the FairBid SDK's activity provider interface (com.fyber.fairbid.internal), which
// can't be had here: the DT Exchange adapter's DtActivityProvider implements it and calls nothing;
// the FairBid adapters read the foreground activity and register lifecycle callbacks through it
// (ForegroundActivityProvider does that work).
package com.fyber.fairbid.internal;

import android.app.Activity;
import android.app.Application;

public interface ActivityProvider {
    /** The activity in the foreground, or null. */
    default Activity getForegroundActivity() {
        return null;
    }

    /** Registers more lifecycle callbacks on the application. */
    default void a(Application.ActivityLifecycleCallbacks callbacks) {
    }

    /** Lifecycle callbacks that an ad display registers through its provider. */
    interface a_2 extends Application.ActivityLifecycleCallbacks {
    }
}
