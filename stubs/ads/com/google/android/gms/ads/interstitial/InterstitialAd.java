/*
 * Stand-in for the ad service (its API artifact is not served here): only the members that
 * GoogleInterstitialAds calls. It serves no ads and draws nothing.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {

    /** Log tag under which each load and show is written. */
    public static final String TAG = "AdsStandIn";

    private final String adUnitId;
    private FullScreenContentCallback callback;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Answers later on the main thread, as the service does.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        // Always succeeds, ignoring context and request; the library fetches an ad and may call
        // onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i(TAG, "loaded " + adUnitId);
            loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports shown, impression and dismissed later on the main thread, as the service does.
     */
    public void show(Activity activity) {
        Log.i(TAG, "shown " + adUnitId + " on " + activity.getClass().getSimpleName());
        // Fires dismissed at once; the library waits for the user to close the ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
