/*
 * Checks what the splash stores from the backend's apps answer and where it routes. It goes to the
 * reward menu for the seed data, and to the blog menu after the status column changes or for an
 * unknown app. With the backend down it uses last run's flags, and it shows the update screen,
 * starting nothing, when the update flag is set.
 */
package com.apps.games.spintool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.apps.games.spintool.utils.PrefConfig;

import org.junit.Test;

public class SplashTest extends Screens {

    @Test
    public void successStoresTheConfigAndRoutesByAppStatus() throws Exception {
        next(splash(), ActivitySLMR.class);
        // The splash writes the answer into the static prefConfig of ActivitySLW0, which the test
        // reads back.
        PrefConfig prefs = ActivitySLW0.prefConfig;
        assertTrue(prefs.stAppAds() && prefs.stAdsData() && prefs.stActiveReviewed() && prefs.stAppRedirect());
        assertFalse(prefs.stAppUpdate());
        assertEquals("interstitial-unit-1", prefs.getAppGoogleInterstitial());
        assertEquals("open-unit-1", prefs.getAppGoogleOpen());

        edit("apps.tsv", "\treward\ttrue", "\tblog\tfalse");
        edit("apps.tsv", "\ttrue\ttrue\t", "\tfalse\ttrue\t");
        next(splash(), ActivitySLMB.class);
        prefs = ActivitySLW0.prefConfig;
        // A later success overwrites the flags stored by the first one.
        assertFalse(prefs.stAppRedirect() || prefs.stActiveReviewed() || prefs.stAppAds());
    }

    @Test
    public void anUnknownAppGoesToTheBlogMenuAndStoresNothing() throws Exception {
        // With an unknown app code Backend answers failed, so nothing is stored and the unit keeps
        // its default name.
        edit("apps.tsv", "BVST-01", "BVST-02");
        next(splash(), ActivitySLMB.class);
        assertFalse(ActivitySLW0.prefConfig.stAppAds());
        assertEquals("Interstitial", ActivitySLW0.prefConfig.getAppGoogleInterstitial());
    }

    @Test
    public void withTheBackendDownTheFlagsStoredLastTimeRoute() throws Exception {
        next(splash(), ActivitySLMR.class);
        // The first run stored the flags; with the server stopped the splash routes by them.
        backend.stop(0);
        next(splash(), ActivitySLMR.class);

        ActivitySLW0.prefConfig.stAppUpdate(true);
        ActivitySLSW splash = splash();
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.updateApp).performClick();
        assertEquals(MenuTest.STORE, shadowOf(splash).getNextStartedActivity().getData());
    }

    @Test
    public void anOlderVersionShowsTheUpdateScreenWhoseButtonOpensTheStore() throws Exception {
        // Backend compares versions part by part as numbers, so 10 beats 2 in the last part
        // although "1.0.10" sorts before "1.0.2" as text.
        edit("apps.tsv", "\t1.0.2\t", "\t1.0.10\t");
        ActivitySLSW splash = splash();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(ActivitySLW0.prefConfig.stAppUpdate());
        splash.findViewById(R.id.updateApp).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.apps.games.spintool"), store.getData());
    }
}
