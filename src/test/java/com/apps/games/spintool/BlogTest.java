/*
 * Walks the blog list and its detail screens from the reward menu. It checks their texts and the
 * review prompt that opening a detail shows until the user chooses to rate.
 */
package com.apps.games.spintool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BlogTest extends Screens {

    @Test
    public void blogListShowsTheBundledEntriesUnderDateHeadersAndOpensTheirDetail() {
        ActivitySLB0 list = blogList();
        assertEquals(List.of("14 Dec 2026", "How daily spins work", "09:00 AM", "Coins and where to find them", "07:30 AM",
                "13 Dec 2026", "Playing with friends", "06:15 PM"), texts(list.findViewById(R.id.dataRecyclerView)));

        // Child 2 is the third entry although it is the fifth text, so date headers sit inside
        // entry rows rather than taking rows of their own.
        ActivitySLBI detail = tapRow(list, 2, R.id.blogButton, ActivitySLBI.class);
        assertEquals(List.of("Playing with friends", "13 Dec 2026", "06:15 PM",
                "Inviting friends earns extra rewards in most games. Share links with people you know."),
                texts(detail.findViewById(android.R.id.content)));
    }

    @Test
    public void reviewPromptComesBackAfterLaterAndNotAfterRateNow() {
        ActivitySLB0 list = blogList();
        tapRow(list, 0, R.id.blogButton, ActivitySLBI.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.rateLater).performClick();
        assertFalse(prompt.isShowing());

        // Rate later only dismissed the prompt, so the next detail shows it again.
        ActivitySLBI detail = tapRow(list, 0, R.id.blogButton, ActivitySLBI.class);
        prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.rateNow).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(MenuTest.STORE, shadowOf(detail).getNextStartedActivity().getData());

        tapRow(list, 0, R.id.blogButton, ActivitySLBI.class);
        // The latest dialog is still the old prompt, so after rate now this detail created no new
        // one.
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }
}
