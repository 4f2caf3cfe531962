/*
 * Stand-in for the ad service (its API artifact is not served here): only the members that
 * GoogleInterstitialAds calls. It serves no ads and draws nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
