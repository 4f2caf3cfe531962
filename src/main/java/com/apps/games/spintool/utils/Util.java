/*
 * Builds and starts the app's outward intents on the given activity: a plain-text share offered
 * through a chooser, and a store view for rating. Both carry the listing link that stStoreLink
 * builds from the package name. A third method views the privacy URL held in string resources.
 */
package com.apps.games.spintool.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.apps.games.spintool.R;

/**
 * Share, rate and privacy actions for the menus and the consent screen.
 */
public class Util {

    /**
     * Store listing of this app, the same link the review prompt opens.
     */
    private static String stStoreLink(Activity activity) {
        // For the package com.apps.games.spintool this gives the http link that MenuTest.STORE
        // expects.
        return "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, stStoreLink(activity));
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stStoreLink(activity))));
    }

    public static void openPrivacy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url))));
    }
}
