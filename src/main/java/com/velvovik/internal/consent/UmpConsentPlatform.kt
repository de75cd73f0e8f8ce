/*
 * Runs the consent flow on Google's User Messaging Platform. show reuses a loaded form or calls
 * requestInfoUpdate; a successful update reports a final result or loads the form, which
 * onConsentFormLoadSuccess hands to showForm. On dismissal, obtained consent reports 3 and any
 * other status repeats the update checks. Failures report 10, unless the flow is not bound to the
 * request's activity and the error code is 2 or 4, which are retried after RETRY_DELAY_MILLIS.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.content.Context
import android.util.Log
import com.velvovik.internal.services.SdkServices
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.velvovik.internal.impl.AdsSettings
import com.velvovik.sdk.base.ThreadUtils

internal class UmpConsentPlatform(
    context: Context
) : ConsentPlatform(),
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentForm.OnConsentFormDismissedListener {

    private val consentInfo = UserMessagingPlatform.getConsentInformation(context)
    private var form: ConsentForm? = null

    /**
     * UMP reports 3 for obtained and 1 for not required; before showing these map to results 3 and
     * 4, and anything else, or any status once shown, gives 0 so the flow is presented.
     */
    override fun getStatus(): Int {
        val status = consentInfo.getConsentStatus()
        if (!shown) {
            if (status == 3) return 3
            if (status == 1) return 4
        }
        return 0
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        // Kept until showForm actually shows it, so a later show call can reuse a form that could
        // not be shown yet.
        this.form = form
        showForm(form, activity)
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        Log.e("CAS.AI", "The Consent flow: " + error.message)

        // Network and timeout errors are retried after a pause
        val needStatusUpdate = if (requireActivity) {
            notifyResult(10)
            false
        } else {
            val errorCode = error.errorCode
            if (errorCode == 2 || errorCode == 4) {
                true
            } else {
                notifyResult(10)
                false
            }
        }

        // The retry re-requests the info update on the activity stored at failure time.
        if (needStatusUpdate) activity?.let { ThreadUtils.runDelayed(RETRY_DELAY_MILLIS) { requestInfoUpdate(it) } }
    }

    override fun onConsentFormDismissed(error: FormError?) {
        if (error != null) {
            val message = error.message
            // A form closed because its activity was destroyed reports nothing here.
            if (message == "Activity is destroyed.") return
            Log.e("CAS.AI", "The Consent flow dismissed with error: $message")
        }
        if (consentInfo.getConsentStatus() == 3) {
            shown = false
            notifyResult(3)
        } else {
            onConsentInfoUpdateSuccess()
        }
    }

    /**
     * Checked in order: not required gives 4, no form available gives 5, and obtained consent
     * before showing gives 3; only otherwise is a form loaded.
     */
    override fun onConsentInfoUpdateSuccess() {
        val status = consentInfo.getConsentStatus()
        if (status == 1) {
            SdkServices.consentManager.onPlatformResult(this, 4)
            return
        }
        if (!consentInfo.isConsentFormAvailable()) {
            SdkServices.consentManager.onPlatformResult(this, 5)
            return
        }
        if (!shown && status == 3) {
            SdkServices.consentManager.onPlatformResult(this, 3)
            return
        }

        UserMessagingPlatform.loadConsentForm(SdkServices.contextService.getContext(), this, this)
    }

    override fun show(activity: Activity) {
        val consentForm = form
        if (consentForm != null) {
            showForm(consentForm, activity)
        } else {
            requestInfoUpdate(activity)
        }
    }

    /**
     * Reports 12 without a usable activity and 14 for a destroyed one; for a flow not bound to the
     * request's activity the consent manager ignores 14 and retries 12 after 500 ms when an
     * activity is stored.
     */
    fun showForm(consentForm: ConsentForm, activity: Activity?) {
        if (activity == null) {
            if (SdkServices.debugMode)
                Log.d("CAS.AI", "The Consent flow required Activity context to shown")
            SdkServices.consentManager.onPlatformResult(this, 12)
        } else if (activity.window == null) {
            if (SdkServices.debugMode)
                Log.d("CAS.AI", "The Consent flow cannot be shown on Activity with null windows")
            SdkServices.consentManager.onPlatformResult(this, 12)
        } else if (activity.isDestroyed) {
            SdkServices.consentManager.onPlatformResult(this, 14)
        } else {
            // Cleared before showing, so a used form is never shown again and the next show asks
            // for fresh consent info.
            form = null
            consentForm.show(activity, this)
        }
    }

    fun requestInfoUpdate(activity: Activity) {
        val underAgeOfConsent = SdkServices.privacySettings.taggedAudience == 1
        val testDeviceIds = AdsSettings.instance.testDeviceIDs
        val debugSettings =
            if (SdkServices.testMode || testDeviceIds.isNotEmpty()) {
                ConsentDebugSettings.Builder(activity).run {
                    setDebugGeography(1)
                    setForceTesting(SdkServices.testMode)
                    testDeviceIds.forEach { addTestDeviceHashedId(it) }
                    build()
                }
            } else {
                null
            }
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(underAgeOfConsent)
            .setConsentDebugSettings(debugSettings)
            .build()

        consentInfo.requestConsentInfoUpdate(activity, params, this, this)
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        Log.e("CAS.AI", "The Consent flow: " + error.message)

        // Network and timeout errors are retried after a pause
        val needRequestAgain = if (requireActivity) {
            notifyResult(10)
            false
        } else {
            val errorCode = error.errorCode
            if (errorCode == 2 || errorCode == 4) {
                true
            } else {
                notifyResult(10)
                false
            }
        }
        // Unlike the info-update retry, this goes back to the status checks, which load the form
        // again if still needed.
        if (needRequestAgain) ThreadUtils.runDelayed(RETRY_DELAY_MILLIS) { onConsentInfoUpdateSuccess() }
    }

    private companion object {
        /** An offline device is asked again after this pause, not in a tight loop. */
        const val RETRY_DELAY_MILLIS = 5000
    }
}
