/*
 * Loads a Google Mobile Ads interstitial using the unit id kept in preferences, holds it in static
 * fields and shows it on request. The constructor starts the first load. When the load succeeds,
 * its callback stores the ad and sets AdLoadedFlag. showAd then shows the ad, marks it shown and
 * calls reloadAds, which clears the flags and requests the next ad. The flags and the ad are
 * static and so shared by every instance, while isAdShow belongs to each instance.
 */
package com.apps.games.spintool.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.apps.games.spintool.ActivitySLW0;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class GoogleInterstitialAds extends Activity {

    public static final String TAG = "InterstitialAds";
    /**
     * AdLoadedFlag becomes true only in onAdLoaded and false only in destroyAds.
     */
    public static boolean AdRequestFlag, AdLoadedFlag;
    Context mContext;
    /**
     * destroyAds leaves this reference set; only the cleared AdLoadedFlag stops showAd from using
     * it again.
     */
    public static InterstitialAd AmInterstitialAd;
    public boolean isAdShow = false;

    public GoogleInterstitialAds(Context context) {
        this.mContext = context;
        AdRequestFlag = true;
        loadGoogleInterstitialAd();
    }

    public void loadGoogleInterstitialAd() {

        AdRequestFlag = true;
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous: the call returns at once and one of the callbacks below runs
        // later. The unit id is read again on each load, so an id newly saved in preferences takes
        // effect from the next reload.
        InterstitialAd.load(mContext, ActivitySLW0.prefConfig.getAppGoogleInterstitial(), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                AdLoadedFlag = true;
                AmInterstitialAd = interstitialAd;

                // Registered as soon as the ad arrives, so that isAdShow is already set when its
                // content appears.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        isAdShow = true;
                        Log.d("TAG", "The ad was shown.");
                    }
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // A failed load leaves AdLoadedFlag unchanged, so after destroyAds showAd does
                // nothing until a later load succeeds.
                Log.e(TAG, "Ad Inter Not Loaded" + adError.getMessage() + " :");
            }
        });
    }

    public void showAd() {
        try {
            if (AdLoadedFlag) {
                if (AmInterstitialAd != null) {
                    // mContext must be an Activity; any other Context makes this cast throw, and
                    // the catch below only logs it.
                    AmInterstitialAd.show((Activity) mContext);
                    // The service reports the show later, so the shown ad is replaced at once.
                    isAdShow = true;
                    reloadAds();
                }
            }
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage());
        }
    }

    /**
     * Returns true only while an ad is loaded and this instance has recorded a show.
     */
    public Boolean isAdShow() {
        if (!AdLoadedFlag) {
            return false;
        }
        return isAdShow;
    }

    /**
     * Resets only the flags, which is enough for showAd to skip the old ad until a new one loads.
     */
    public void destroyAds() {
        AdLoadedFlag = false;
        AdRequestFlag = false;
        isAdShow = false;
    }

    /**
     * Reloads only when isAdShow() is true. For example, inside showAd both AdLoadedFlag and
     * isAdShow are true, so the flags are cleared and a new load starts.
     */
    public void reloadAds() {
        if (isAdShow()) {
            destroyAds();
            loadGoogleInterstitialAd();
        }
    }
}
