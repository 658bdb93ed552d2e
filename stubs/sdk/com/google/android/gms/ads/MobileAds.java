// Stand-in for Google Mobile Ads' MobileAds (no registry serves the SDK): keeps the app id it was
// started with.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static String appId;

    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
    }
}
