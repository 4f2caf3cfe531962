/*
 * Stand-in for the ad service (its API artifact is not served here): only the members that
 * GoogleInterstitialAds calls. It serves no ads and draws nothing.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }
}
