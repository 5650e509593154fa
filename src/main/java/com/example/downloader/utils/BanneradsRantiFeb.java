/*
 * Builds banner ads and adds them to a caller-supplied RelativeLayout, through either the AdMob
 * SDK or the Audience Network SDK, with ApiResRantiFeb.id_banner_home as the unit id in every
 * case. Both AdMob paths initialize MobileAds, apply the same global request configuration and
 * attach the same network extras. They differ only in size: one uses a fixed smart banner, the
 * other an anchored adaptive size computed from the screen width by getAdSize.
 */
package com.example.downloader.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import com.example.downloader.model.ApiResRantiFeb;
import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class BanneradsRantiFeb {

    public static void LoadAdBannerMediationAds(Context act, RelativeLayout banner) {
        // The completion listener is empty, so the code below runs without waiting for
        // initialization to finish.
        MobileAds.initialize(act, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Starts from the current global configuration so that settings made elsewhere are kept,
        // and replaces only the two values set here.
        RequestConfiguration.Builder configurationBuilder =
                MobileAds.getRequestConfiguration().toBuilder()
                        .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA);
        MobileAds.setRequestConfiguration(configurationBuilder.build());
        AdView mAdView = new AdView(act);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(ApiResRantiFeb.id_banner_home);

        // These extras reach only the AdMob adapter, through addNetworkExtrasBundle.
        Bundle extras = new Bundle();
        extras.putInt("rdp", 1);
        extras.putString("IABUSPrivacy_String", "1---");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .addTestDevice("BBE971937B2134C355E5C8E77B06E0BB")
                .build();

        banner.addView(mAdView);
        mAdView.loadAd(adRequest);

    }
    public static void LoadHomeBannerFan(Context act, RelativeLayout banner) {
        AudienceNetworkAds.initialize(act);
        // Audience Network banner with a fixed 50 dp height; unlike the AdMob paths, loadAd runs
        // before the view is attached to the layout.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(act, ApiResRantiFeb.id_banner_home,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        banner.addView(adView);
    }
    public static void LoadAdaptiveBannerAdsMediation(Activity act, RelativeLayout banner) {
        MobileAds.initialize(act, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        RequestConfiguration.Builder configurationBuilder =
                MobileAds.getRequestConfiguration().toBuilder()
                        .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE)
                        .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA);
        MobileAds.setRequestConfiguration(configurationBuilder.build());
        AdView adView = new AdView(act);
        adView.setAdUnitId(ApiResRantiFeb.id_banner_home);
        banner.addView(adView);
        // The size is set inside loadBanner, after the view has already been added to the layout.
        loadBanner(adView, act);
    }

    public static void loadBanner(AdView adView, Activity act) {

        Bundle extras = new Bundle();
        extras.putInt("rdp", 1);
        extras.putString("IABUSPrivacy_String", "1---");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        // The adaptive size has to be set before loadAd, because an AdView cannot load without a
        // size.
        adView.setAdSize(getAdSize(act));
        adView.loadAd(adRequest);
    }
    public static AdSize getAdSize(Activity act) {

        Display display = act.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to dp; e.g. 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        int adWidth = (int) (widthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(act, adWidth);
    }
}
