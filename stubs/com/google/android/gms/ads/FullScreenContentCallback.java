/* Stand-in for Google's Mobile Ads SDK, which no registry here serves: it lets the app run and shows no ad. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** The ad was clicked. */
    public void b() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** The ad was dismissed. */
    public void e() {
    }
}
