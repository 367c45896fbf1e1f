/*
 * Stand-in for the ad service's SDK: there is no ad server here, so initialising keeps the app id
 * only.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
