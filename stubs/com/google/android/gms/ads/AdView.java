/* Stand-in for Google's Mobile Ads SDK, which no registry here serves: it lets the app run and shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
