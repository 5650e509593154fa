// Plain stand-in for the second ad network's SDK (not served here): a load delivers a placeholder ad, show() reports shown, then dismissed
package com.facebook.ads;

public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
