/*
 * Shows full-screen interstitial ads before moving to another activity, with one path on AdMob and
 * one on Audience Network. LoadInterMediationAds keeps a loaded AdMob ad in the static
 * mInterstitialAd. ShowInterMediationAds shows that ad if one is held and starts the given intent
 * after dismissal or failure, or at once when no ad is held, then schedules or starts the next
 * load. showFANInter instead counts its calls in ApiResRantiFeb.adShow and, once the count reaches
 * adClick, loads an Audience Network ad and shows it as soon as it arrives.
 */
package com.example.downloader.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;

import com.example.downloader.R;
import com.example.downloader.model.ApiResRantiFeb;
import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Date;

public class InterAdsRantiFeb {

    public static Handler mHandler;
    public static InterstitialAd mInterstitialAd;
    /**
     * These three values are computed once, when the class is initialized, and are not recomputed
     * between ads.
     */
    public static long time = System.currentTimeMillis();
    public static int seconds = new Date(time).getSeconds();
    /**
     * Seconds to wait before reloading after a dismissal; e.g. with the clock at second 25 at
     * class load, this is 90 − 25 = 65, so the reload is posted 65,000 ms later.
     */
    public static int sleepSecs = 90 - seconds;

    public static void LoadInterMediationAds(Activity act) {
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
        MobileAds.initialize(act);
        Bundle extras = new Bundle();
        extras.putInt("rdp", 1);
        extras.putString("IABUSPrivacy_String", "1---");
        AdRequest interstitialAdRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        InterstitialAd.load(act, ApiResRantiFeb.id_inter_home, interstitialAdRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // Kept until shown; a failed load resets it to null, so ShowInterMediationAds then
                // navigates without an ad.
                mInterstitialAd = interstitialAd;
                Log.e("InterstitialAd loadded", String.valueOf(interstitialAd));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mInterstitialAd = null;
                Log.e("InterstitialAd error", String.valueOf(loadAdError));
            }
        });
    }
    public static void ShowInterMediationAds(Activity act, Intent intent) {
        // With no loaded ad, the caller still reaches its destination, just without an ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Navigation waits until the user closes the ad.
                    act.startActivity(intent);
                    // The Handler is bound to the thread running this callback, and the reload is
                    // posted there after sleepSecs seconds.
                    mHandler = new Handler();

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadInterMediationAds(act);
                        }
                    }, sleepSecs * 1000);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // After a show failure the reload starts at once instead of after the delay,
                    // and navigation still happens.
                    LoadInterMediationAds(act);
                    act.startActivity(intent);
                    Log.e("Inter failed to load", String.valueOf(adError));
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Called when ad showed successfully.
                    mInterstitialAd = null;
                    Log.e("Inter was shown", "OK");
                }

            });

            mInterstitialAd.show(act);
        } else {
            act.startActivity(intent);
        }
    }

    public static void showFANInter(Context act, Intent intent) {
        com.facebook.ads.InterstitialAd interfb;
        // adShow counts calls across the app; e.g. with adClick 3, the first two calls navigate
        // directly and the third loads an ad.
        ApiResRantiFeb.adShow++;
        if (ApiResRantiFeb.adShow >= ApiResRantiFeb.adClick) {

            Dialog dialog = new Dialog(act, R.style.Theme_AppCompat_Translucent);
            LayoutInflater.from(act).inflate(R.layout.dialog_ads_ali_ganteng, null);
            AudienceNetworkAds.initialize(act);
            interfb = new com.facebook.ads.InterstitialAd(act, ApiResRantiFeb.id_inter_home);
            InterstitialAdExtendedListener listener = new InterstitialAdExtendedListener() {
                @Override
                public void onRewardedAdCompleted() {
                }
                @Override
                public void onRewardedAdServerSucceeded() {
                }
                @Override
                public void onRewardedAdServerFailed() {
                }
                @Override
                public void onInterstitialActivityDestroyed() {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Navigation waits until the ad is dismissed.
                    act.startActivity(intent);
                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    // An error still navigates, and because adShow is not reset here, the next
                    // call tries to load an ad again.
                    act.startActivity(intent);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The ad is shown the moment it loads, and the counter resets so that the next
                    // adClick − 1 calls pass without an ad.
                    interfb.show();
                    ApiResRantiFeb.adShow = 0;
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

            };

            // The listener is attached through the load config, and everything after this point
            // happens in its callbacks.
            interfb.loadAd(
                    interfb.buildLoadAdConfig()
                            .withAdListener(listener)
                            .build());
        } else {
            act.startActivity(intent);
        }
    }
}
