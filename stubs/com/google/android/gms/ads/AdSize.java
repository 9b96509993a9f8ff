/* Stand-in for Google's Mobile Ads SDK, which no registry here serves: it lets the app run and shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /** An adaptive banner size for the given width in dp. */
    public static AdSize a(Context context, int width) {
        return new AdSize(width);
    }
}
