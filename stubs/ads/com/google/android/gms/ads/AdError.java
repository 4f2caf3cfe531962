/*
 * Stand-in for the ad service (its API artifact is not served here): only the members that
 * GoogleInterstitialAds calls. It serves no ads and draws nothing.
 */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    /**
     * Takes only a message, where the library's AdError also takes a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
