/*
 * Shows an app-open ad whenever the whole app comes back to the foreground, using AdMob's
 * AppOpenAd. The constructor registers the object for per-activity callbacks and as a process
 * lifecycle observer. The activity callbacks keep the static currentActivity pointing at the
 * latest started or resumed activity, and the ON_START handler calls showAdIfAvailable. fetchAd
 * loads one ad into appOpenAd and stamps loadTime, and isAdAvailable treats that ad as usable for
 * four hours. The show methods hand the ad to currentActivity and clear it after dismissal or
 * failure, while the static isShowingAd flag blocks a second show while one is on screen.
 */
package com.example.downloader.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.downloader.model.ApiResRantiFeb;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManagerRantiFeb implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Holds at most one loaded ad: set by the load callback, and cleared once it has been
     * dismissed or has failed to show.
     */
    private AppOpenAd appOpenAd = null;
    private  AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private MyAppsRantiFebRantiFeb myApplication;
    /**
     * Static, so every instance shares this flag; it turns true only when the SDK reports the ad
     * on screen and false on dismissal.
     */
    private static boolean isShowingAd = false;
    /**
     * Wall-clock milliseconds of the last successful load; it stays 0 until the first load
     * succeeds.
     */
    private long loadTime = 0;

    public AppOpenManagerRantiFeb(MyAppsRantiFebRantiFeb myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        // Both registrations happen here, so constructing the manager is enough for ads to be
        // shown on app start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    public void fetchAd() {
        // A fresh ad already in hand makes a new request unnecessary; a missing or stale one falls
        // through to a new load.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves appOpenAd unchanged; the next show attempt calls
                        // fetchAd again.
                        super.onAdFailedToLoad(loadAdError);
                    }

                };
        AdRequest request = getAdRequest();
        // Loads a portrait-only ad for the unit id in ApiResRantiFeb; the result arrives later in
        // loadCallback.
        AppOpenAd.load(myApplication, ApiResRantiFeb.id_openads, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /** Creates and returns ad request. */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Returns true if the ad was loaded less than the given number of hours ago. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example with numHours 4: the limit is 4 × 3,600,000 = 14,400,000 ms, so an ad loaded 3 h
        // 59 min ago passes and one loaded exactly 4 hours ago fails.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Static and public, so other classes read the same value; it is replaced on every start or
     * resume and set to null when any activity is destroyed.
     */
    public static Activity currentActivity;
    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

    }
    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    public void showAdIfAvailable() {
        // Showing needs three things: no ad already on screen, a fresh ad, and an activity to host
        // it. Otherwise a new load starts for the next attempt.
        if (!isShowingAd && isAdAvailable() && currentActivity!= null) {
            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManagerRantiFeb.this.appOpenAd = null;
                            isShowingAd = false;

                            // Reloads right after dismissal so the next foreground event has an ad
                            // ready.
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // an ad that failed to show is not kept for the next try
                            AppOpenManagerRantiFeb.this.appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }
    /**
     * Uses the same checks and callbacks as showAdIfAvailable, with two differences: a dismissal
     * starts no new load, and when no ad can be shown the two given views are made visible before
     * fetching.
     */
    public void showAdOnHomeIfAvailable(RelativeLayout RlReload, LinearLayout llProgressBarLoading) {
        if (!isShowingAd && isAdAvailable() && currentActivity != null) {
            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManagerRantiFeb.this.appOpenAd = null;
                            isShowingAd = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // an ad that failed to show is not kept for the next try
                            AppOpenManagerRantiFeb.this.appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            if (RlReload.getVisibility() != View.VISIBLE){
                RlReload.setVisibility(View.VISIBLE);
            }
            if (llProgressBarLoading.getVisibility() != View.VISIBLE){
                llProgressBarLoading.setVisibility(View.VISIBLE);
            }
            fetchAd();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // ON_START from ProcessLifecycleOwner arrives when the app as a whole moves to the
        // foreground, not on each activity start.
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }
}
