// Plain stand-in for the second ad network's SDK (not served here): a load delivers a placeholder ad, show() reports shown, then dismissed; the banner is an empty view
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        setVisibility(VISIBLE);
    }
}
