/*
 * Drives the consent screen without Screens' backend, since only the intents it starts are
 * checked. Start stays disabled until the privacy box is ticked, the privacy text opens the policy
 * URL, and after one acceptance a new launch goes straight on to the splash.
 */
package com.apps.games.spintool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void startStaysOffUntilTickedThenOpensSplashAndIsRemembered() {
        ActivitySLW0 welcome = (ActivitySLW0) Screens.launcher();
        TextView start = welcome.findViewById(R.id.startBtn);
        CheckBox privacy = welcome.findViewById(R.id.privacyPolicy);
        assertFalse(start.isEnabled());
        assertFalse(privacy.isChecked());
        assertTrue(shadowOf(welcome).getNextStartedActivity() == null);

        // The policy link works while the box is still unticked.
        welcome.findViewById(R.id.privacyText).performClick();
        Intent policy = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Uri.parse(welcome.getString(R.string.privacy_url)), policy.getData());

        privacy.setChecked(true);
        assertTrue(start.isEnabled());
        privacy.setChecked(false);
        assertFalse(start.isEnabled());
        privacy.setChecked(true);
        start.performClick();
        assertEquals(ActivitySLSW.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // A second launch in the same test finishes by itself and starts the splash, so the
        // acceptance was stored.
        ActivitySLW0 again = (ActivitySLW0) Screens.launcher();
        assertEquals(ActivitySLSW.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
