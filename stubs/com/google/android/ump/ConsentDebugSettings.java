// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which can't be had here: only the members UmpConsentPlatform calls. Its form is a dialog with
// "Consent" and "Do not consent"; the answer is stored as IAB TCF strings in the default
// preferences, as the real platform does.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    private ConsentDebugSettings() {}

    public static class Builder {
        public Builder(Context context) {}

        /**
         * Every builder setting is ignored here, unlike the platform.
         */
        public Builder setDebugGeography(int geography) {
            return this;
        }

        public Builder setForceTesting(boolean forceTesting) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
