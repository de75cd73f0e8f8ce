// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which can't be had here: only the members UmpConsentPlatform calls. Its form is a dialog with
// "Consent" and "Do not consent"; the answer is stored as IAB TCF strings in the default
// preferences, as the real platform does.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
