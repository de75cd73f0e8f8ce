// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which can't be had here: only the members UmpConsentPlatform calls. Its form is a dialog with
// "Consent" and "Do not consent"; the answer is stored as IAB TCF strings in the default
// preferences, as the real platform does.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static class Builder {
        /**
         * Both settings are ignored here, unlike the platform.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
