// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform),
// which can't be had here: only the members UmpConsentPlatform calls. Its form is a dialog with
// "Consent" and "Do not consent"; the answer is stored as IAB TCF strings in the default
// preferences, as the real platform does.
package com.google.android.ump;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConsentForm {
    public static final String CONSENT = "Consent";
    public static final String DO_NOT_CONSENT = "Do not consent";

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    ConsentForm() {}

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        Dialog dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText("We and our partners use your data for personalised ads.");
        content.addView(text);
        content.addView(button(activity, dialog, CONSENT, true, listener));
        content.addView(button(activity, dialog, DO_NOT_CONSENT, false, listener));
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.show();
    }

    private static Button button(Activity activity, Dialog dialog, String label, boolean consent,
                                 OnConsentFormDismissedListener listener) {
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(view -> {
            // Vendor 755 (Google) is position 754 of the vendor consent string.
            StringBuilder vendors = new StringBuilder();
            // Only two TCF keys are written, every vendor getting the same answer; the platform
            // stores the full set, TC string included.
            for (int i = 0; i < 755; i++) vendors.append(consent ? '1' : '0');
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                    .putInt("IABTCF_gdprApplies", 1)
                    .putString("IABTCF_VendorConsents", vendors.toString())
                    .apply();
            ConsentInformation.state(activity.getApplicationContext()).edit()
                    .putInt("status", ConsentInformation.OBTAINED).apply();
            dialog.dismiss();
            listener.onConsentFormDismissed(null);
        });
        return button;
    }
}
