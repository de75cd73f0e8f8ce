/*
 * Built-in consent dialog, used when the UMP platform is not chosen or cannot be created.
 * getStatus decides whether the dialog is needed, show builds a non-cancelable bottom sheet and
 * fills it through setupDialog, and a tap on accept or decline reports 1 or 2 through
 * notifyResult, which closes the dialog before passing the result to the consent manager. Any
 * failure while building or showing reports 10.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import zenrera.letsplay.app.R
import com.velvovik.internal.services.SdkServices

internal class GdprDialogPlatform : ConsentPlatform(), View.OnClickListener {

    private var dialog: Dialog? = null

    /**
     * Checks run in order, so an audience tagged 1 yields 5 even after showing, and a shown
     * platform yields 0 before stored consent is looked at. Example: not shown, no stored
     * IABTCF_VendorConsents, gdpr applies and userConsent 0 gives 0, so the consent manager
     * presents the dialog.
     */
    override fun getStatus(): Int {
        val sdk = SdkServices.privacySettings
        return when {
            sdk.taggedAudience == 1 -> 5
            shown -> 0
            getPreferences().contains("IABTCF_VendorConsents") -> 3
            sdk.gdprApplies() || sdk.policy == "ccpa" || SdkServices.testMode -> sdk.userConsent
            else -> 4
        }
    }

    override fun notifyResult(result: Int) {
        dialog?.dismiss()
        super.notifyResult(result)
    }

    override fun show(activity: Activity) {
        // Closing any earlier dialog first keeps repeated show calls from stacking sheets.
        dialog?.dismiss()
        dialog = null

        val result: Dialog = try {
            createBottomSheet(activity)
        } catch (e: Throwable) {
            // Reached when the reflective sheet cannot be built, for example when the Material
            // classes are not present.
            try {
                ConsentBottomSheet(activity).apply {
                    setCancelable(false)
                    dismissWithAnimation = true
                    setContentView(R.layout.cas_consent_layout)
                    if (behavior == null) ensureBehavior()
                    behavior.draggable = false
                    if (behavior == null) ensureBehavior()
                    behavior.setState(3)
                }
            } catch (e: Throwable) {
                val msg = "Create GDPR dialog failed: " + e.javaClass.name
                Log.e("CAS.AI", msg, e)
                notifyResult(10)
                return
            }
        }
        try {
            setupDialog(result, activity)
            result.show()
            // Stored only after show succeeds, so notifyResult dismisses only a dialog that was
            // shown.
            dialog = result
        } catch (e: Throwable) {
            val msg = "Create GDPR dialog failed: " + e.javaClass.name
            Log.e("CAS.AI", msg, e)
            notifyResult(10)
        }
    }

    /**
     * Each view is looked up with ?.run, so a layout lacking one just skips that part; a null or
     * empty privacyUrl falls back to the built-in policy address.
     */
    fun setupDialog(dialog: Dialog, context: Context) {
        dialog.findViewById<TextView>(R.id.cas_consent_body)?.run {
            val appName = context.packageManager.getApplicationLabel(context.applicationInfo)
            val privacyUrl = this@GdprDialogPlatform.privacyUrl?.takeUnless { it.isEmpty() }
                ?: "https://velvovik.com/PrivacyPolicyCAS.html"

            val text = buildString {
                append(appName).append(" personalizes your advertising experience by showing you ads that our partners ")
                append("believe are more relevant and useful to you. ")
                append("Refer to our <a href=\"").append(privacyUrl).append("\">Privacy Policy</a>").append(" for details.")
            }
            // FROM_HTML_MODE_LEGACY exists only from API 24; older devices use the one-argument
            // fromHtml.
            setText(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(text)
            })
            // Lets the link in the body text open when tapped.
            movementMethod = LinkMovementMethod.getInstance()
        }

        dialog.findViewById<Button>(R.id.cas_consent_accept)?.run {
            setOnClickListener(this@GdprDialogPlatform)
            backgroundTintList = null
        }

        dialog.findViewById<TextView>(R.id.cas_consent_decline)?.run {
            setOnClickListener(this@GdprDialogPlatform)
            // Under the ccpa policy the decline label comes from a different string resource.
            if (SdkServices.privacySettings.policy == "ccpa") text = resources.getText(2131886216)
        }

        dialog.findViewById<LinearLayout>(R.id.cas_consent_agrees)?.run {
            addView(createOptionView(context, "You would like a personalized ad experience", 2131230978))
            addView(createOptionView(context, "You help to keep our content free for everyone", 2131230963))

            val storeMessage = if (SdkServices.privacySettings.policy == "ccpa")
                "You authorize the sale or sharing of device information"
            else
                "You authorize the store or access to device information"
            addView(createOptionView(context, storeMessage, 2131230962))
        }
    }

    override fun onClick(view: View?) {
        val result = when (view?.id) {
            R.id.cas_consent_accept -> 1
            R.id.cas_consent_decline -> 2
            else -> return
        }
        // The id matched, so view is not null here; disabling it keeps a second tap from reporting
        // a second result.
        view!!.isEnabled = false
        notifyResult(result)
    }

    companion object {
        @JvmStatic
        fun createOptionView(activity: Context, message: String, @DrawableRes icon: Int): TextView {
            val view = TextView(activity)
            view.text = message
            view.setTextColor(Color.BLACK)
            val density = activity.resources.displayMetrics.density
            // Converts 5 dp to pixels rounded to nearest: at density 2.0, 5 × 2.0 + 0.5 = 10.5
            // gives 10 px.
            view.compoundDrawablePadding = (5f * density + .5f).toInt()
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            return view
        }
    }
}
