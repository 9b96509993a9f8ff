/* Stand-in for Google's User Messaging Platform, which no registry here serves: it answers at once, offline. */
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    private static Context application;
    private static ConsentInformation consentInformation;

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    /** One ConsentInformation for the app. */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null || application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
                                       OnConsentFormLoadFailureListener failure) {
        // Calls success at once and never failure; the real platform loads the form over the
        // network and can fail.
        success.onConsentFormLoadSuccess(new ConsentForm(getConsentInformation(context)));
    }
}
