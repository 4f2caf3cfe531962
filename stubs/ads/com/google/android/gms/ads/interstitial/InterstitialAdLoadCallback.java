/*
 * Stand-in for the ad service (its API artifact is not served here): only the members that
 * GoogleInterstitialAds calls. It serves no ads and draws nothing.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
