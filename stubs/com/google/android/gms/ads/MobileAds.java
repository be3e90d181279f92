// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** No ad service to reach here: initialising does nothing. */
    public static void initialize(Context context, String applicationId) {
    }
}
