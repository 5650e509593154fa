// Plain stand-in for the consent SDK (not served here): consent is reported as not required
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
