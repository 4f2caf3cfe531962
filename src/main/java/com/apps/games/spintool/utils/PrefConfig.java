/*
 * Wraps one private SharedPreferences file for app flags and ad unit ids, with the file name and
 * each key taken from string resources. Each setting has a setter and a getter with matching
 * names; a setter writes through an editor, and a getter returns a fixed default when the key has
 * never been written. The seven boolean settings default to false, and the two string settings
 * default to "Interstitial" and "Open".
 */
package com.apps.games.spintool.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.apps.games.spintool.R;

public class PrefConfig {

    private SharedPreferences sharedPreferences;
    private Context context;

    /**
     * Loads the file once here. Each later access looks up its key with context.getString, so the
     * context must stay valid for as long as this object is used.
     */
    public PrefConfig(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(context.getString(R.string.prefFile), Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory values at once and writes them to disk in the background, so
     * the matching getter sees the new value immediately.
     */
    public void stCheckedIn(boolean input) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefChecked), input);
        editor.apply();
    }

    /**
     * Returns false until stCheckedIn(true) has been called, including on a fresh install.
     */
    public boolean stCheckedIn() {
        return sharedPreferences.getBoolean(context.getString(R.string.prefChecked), false);
    }

    public void stAppRedirect(boolean input) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefAppRedirect), input);
        editor.apply();
    }

    /**
     * Defaults to false when the key has never been written.
     */
    public boolean stAppRedirect() {
        return sharedPreferences.getBoolean(context.getString(R.string.prefAppRedirect), false);
    }

    public void stAppUpdate(boolean input) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefAppUpdate), input);
        editor.apply();
    }

    /**
     * Defaults to false when the key has never been written.
     */
    public boolean stAppUpdate() {
        return sharedPreferences.getBoolean(context.getString(R.string.prefAppUpdate), false);
    }

    /**
     * Uses its own key, separate from the one behind stAppReviewed, so the two flags are
     * independent.
     */
    public void stActiveReviewed(boolean input) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefActiveReview), input);
        editor.apply();
    }

    public boolean stActiveReviewed() {
        return sharedPreferences.getBoolean(context.getString(R.string.prefActiveReview), false);
    }

    public void stAppReviewed(boolean input) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefAppReview), input);
        editor.apply();
    }

    /**
     * Defaults to false when the key has never been written.
     */
    public boolean stAppReviewed() {
        return sharedPreferences.getBoolean(context.getString(R.string.prefAppReview), false);
    }

    public void stAppAds(boolean input) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefAppAds), input);
        editor.apply();
    }

    /**
     * Defaults to false when the key has never been written.
     */
    public boolean stAppAds() {
        return sharedPreferences.getBoolean(context.getString(R.string.prefAppAds), false);
    }

    public void stAdsData(boolean input) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.prefAdsData), input);
        editor.apply();
    }

    /**
     * Defaults to false when the key has never been written, like every boolean setting here.
     */
    public boolean stAdsData() {

        return sharedPreferences.getBoolean(context.getString(R.string.prefAdsData), false);
    }

    public void setAppGoogleInterstitial(String appGoogleInterstitial) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefGoogleInterstitial), appGoogleInterstitial);
        editor.apply();
    }

    /**
     * GoogleInterstitialAds reads this as its ad unit id at every load, so until
     * setAppGoogleInterstitial runs, loads use the default "Interstitial".
     */
    public String getAppGoogleInterstitial() {
        return sharedPreferences.getString(context.getString(R.string.prefGoogleInterstitial), "Interstitial");
    }

    public void setAppGoogleOpen(String appGoogleOpen) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefGoogleOpen), appGoogleOpen);
        editor.apply();
    }

    /**
     * Returns "Open" until setAppGoogleOpen has stored a value.
     */
    public String getAppGoogleOpen() {
        return sharedPreferences.getString(context.getString(R.string.prefGoogleOpen), "Open");
    }

    /**
     * Shows a short toast on the stored context. Toasts need a thread with a Looper, usually the
     * main thread.
     */
    public void stDisplayToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
