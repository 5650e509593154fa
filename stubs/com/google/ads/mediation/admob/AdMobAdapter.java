// Plain stand-in for the ad SDK (not served here): a load delivers a placeholder ad, show() reports shown, then dismissed
package com.google.ads.mediation.admob;

/** Only a key for the extras of an ad request. */
public class AdMobAdapter {
}
