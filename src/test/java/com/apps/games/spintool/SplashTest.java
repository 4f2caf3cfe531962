package com.apps.games.spintool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.apps.games.spintool.utils.PrefConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    Path data;

    @Before
    public void startBackend() throws Exception {
        data = Screens.startBackend();
    }

    @After
    public void stopBackend() {
        Screens.backend.stop(0);
    }

    void setApp(String from, String to) throws Exception {
        Path apps = data.resolve("apps.tsv");
        Files.writeString(apps, Files.readString(apps).replace(from, to));
    }

    @Test
    public void successStoresTheConfigAndRoutesByAppStatus() throws Exception {
        Screens.next(Screens.splash(), ActivitySLMR.class);
        PrefConfig prefs = ActivitySLW0.prefConfig;
        assertTrue(prefs.stAppAds() && prefs.stAdsData() && prefs.stActiveReviewed() && prefs.stAppRedirect());
        assertFalse(prefs.stAppUpdate());
        assertEquals("interstitial-unit-1", prefs.getAppGoogleInterstitial());
        assertEquals("open-unit-1", prefs.getAppGoogleOpen());

        setApp("\treward\ttrue", "\tblog\tfalse");
        setApp("\ttrue\ttrue\t", "\tfalse\ttrue\t");
        Screens.next(Screens.splash(), ActivitySLMB.class);
        prefs = ActivitySLW0.prefConfig;
        assertFalse(prefs.stAppRedirect() || prefs.stActiveReviewed() || prefs.stAppAds());
    }

    @Test
    public void anUnknownAppGoesToTheBlogMenuAndStoresNothing() throws Exception {
        setApp("BVST-01", "BVST-02");
        Screens.next(Screens.splash(), ActivitySLMB.class);
        assertFalse(ActivitySLW0.prefConfig.stAppAds());
        assertEquals("Interstitial", ActivitySLW0.prefConfig.getAppGoogleInterstitial());
    }

    @Test
    public void withTheBackendDownTheFlagsStoredLastTimeRoute() throws Exception {
        Screens.next(Screens.splash(), ActivitySLMR.class);
        Screens.backend.stop(0);
        Screens.next(Screens.splash(), ActivitySLMR.class);

        ActivitySLW0.prefConfig.stAppUpdate(true);
        ActivitySLSW splash = Screens.splash();
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.findViewById(R.id.updateApp).performClick();
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.apps.games.spintool"),
                shadowOf(splash).getNextStartedActivity().getData());
    }

    @Test
    public void anOlderVersionShowsTheUpdateScreenWhoseButtonOpensTheStore() throws Exception {
        setApp("\t1.0.2\t", "\t1.0.10\t");
        ActivitySLSW splash = Screens.splash();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(ActivitySLW0.prefConfig.stAppUpdate());
        splash.findViewById(R.id.updateApp).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.apps.games.spintool"), store.getData());
    }
}
