// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which can't be had here: only the members UmpConsentPlatform calls. Its form is a dialog with
// "Consent" and "Do not consent"; the answer is stored as IAB TCF strings in the default
// preferences, as the real platform does.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private final Context context;

    ConsentInformation(Context context) {
        this.context = context;
    }

    static SharedPreferences state(Context context) {
        return context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE);
    }

    /** UNKNOWN until an update; then OBTAINED once the user answered the form, else REQUIRED. */
    public int getConsentStatus() {
        return state(context).getInt("status", UNKNOWN);
    }

    public boolean isConsentFormAvailable() {
        return true;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        // Status becomes REQUIRED for every user and the update never fails; the platform can give
        // NOT_REQUIRED.
        if (getConsentStatus() != OBTAINED) state(context).edit().putInt("status", REQUIRED).apply();
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }
}
