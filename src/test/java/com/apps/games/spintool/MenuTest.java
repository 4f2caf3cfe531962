/*
 * Checks what each button on the reward and blog menus starts, reading the intent that every tap
 * records. The expected results are list screens by class name, the share chooser with the store
 * link as text, the store view for rating, and the privacy URL.
 */
package com.apps.games.spintool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

public class MenuTest extends Screens {

    /**
     * Built from the package com.apps.games.spintool in the http form that Util.stStoreLink
     * produces.
     */
    static final Uri STORE = Uri.parse("http://play.google.com/store/apps/details?id=com.apps.games.spintool");

    /**
     * getNextStartedActivity removes the intent it returns, so each tap sees only what it started,
     * or null when it started nothing.
     */
    static Intent tap(Activity screen, int button) {
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void rewardMenuOpensTheListsAndSharesRatesAndShowsThePrivacyPolicy() throws Exception {
        ActivitySLMR menu = menu();
        assertEquals(ActivitySLS0.class.getName(), tap(menu, R.id.spinButton).getComponent().getClassName());
        assertEquals(ActivitySLC0.class.getName(), tap(menu, R.id.coinButton).getComponent().getClassName());
        assertEquals(ActivitySLB0.class.getName(), tap(menu, R.id.blogButton).getComponent().getClassName());

        Intent chooser = tap(menu, R.id.shareButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE.toString(), share.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = tap(menu, R.id.rateButton);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getData());
        assertEquals(Uri.parse(menu.getString(R.string.privacy_url)), tap(menu, R.id.privacyButton).getData());
    }

    @Test
    public void blogMenuOpensTheBlogAndSharesRatesAndShowsThePrivacyPolicy() throws Exception {
        // Turns the column that reads reward into blog, which sends the splash to the blog menu.
        edit("apps.tsv", "\treward\t", "\tblog\t");
        ActivitySLMB menu = next(splash(), ActivitySLMB.class);
        assertEquals(ActivitySLB0.class.getName(), tap(menu, R.id.blogButton).getComponent().getClassName());
        assertEquals(Intent.ACTION_CHOOSER, tap(menu, R.id.shareButton).getAction());
        assertEquals(STORE, tap(menu, R.id.rateButton).getData());
        assertEquals(Uri.parse(menu.getString(R.string.privacy_url)), tap(menu, R.id.privacyButton).getData());
    }
}
