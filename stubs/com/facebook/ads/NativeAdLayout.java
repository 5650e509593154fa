// Plain stand-in for the second ad network's SDK (not served here): a load delivers a placeholder ad, show() reports shown, then dismissed
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
