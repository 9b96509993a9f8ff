/* Stand-in for Google's User Messaging Platform, which no registry here serves: it answers at once, offline. */
package com.google.android.ump;

import android.app.Activity;

/** Consent is required until a consent form has been shown. */
public class ConsentInformation {
    public enum ConsentStatus { REQUIRED, OBTAINED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private ConsentStatus consentStatus = ConsentStatus.REQUIRED;

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        success.onConsentInfoUpdateSuccess();
    }

    /** Whether a consent form is available. */
    public boolean a() {
        return true;
    }

    public ConsentStatus getConsentStatus() {
        return consentStatus;
    }

    void setConsentStatus(ConsentStatus status) {
        consentStatus = status;
    }
}
