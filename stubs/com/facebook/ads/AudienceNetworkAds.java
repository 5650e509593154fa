// Plain stand-in for the second ad network's SDK (not served here): a load delivers a placeholder ad, show() reports shown, then dismissed
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
