/*
 * Tests the spin, coin and social list screens against the backend data: their texts under date
 * headers, their banner, the claim dialog on each detail, and the response screen shown for an
 * empty or failed answer. Claims are checked first with nothing able to handle the target, then
 * after installViewers registers a handler, so both the not-installed branch and the open branch
 * run.
 */
package com.apps.games.spintool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ListsTest extends Screens {

    /**
     * assertResponse requires this to be the only visible text on the screen.
     */
    static final String RESPONSE = "Nothing to show right now. Please try again later.";

    /** Lets a browser open http and https links, and a game open reward:// links. */
    static void installViewers(Activity activity) {
        // Until this runs, nothing in Robolectric's package manager handles these view intents,
        // which is how the tests reach the screens' branches for a missing handler.
        ComponentName browser = new ComponentName("com.example.viewer", "com.example.viewer.View");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents passed to startActivity resolve only to activities whose filter lists
        // the default category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : new String[] {"http", "https", "reward"}) {
            filter.addDataScheme(scheme);
        }
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void spinListShowsEntriesUnderDateHeadersAndAnEnabledBannerThatOpensSocial() {
        ActivitySLMR menu = menu();
        menu.findViewById(R.id.spinButton).performClick();
        ActivitySLS0 list = loaded(menu, ActivitySLS0.class);
        // The banner text comes first, then each date as the backend stores it, newest first, with
        // its entries.
        assertEquals(List.of("Follow us for more rewards", "2026-12-14", "10 free spins", "18:30", "50 free spins", "08:00",
                "2026-12-13", "25 free spins", "09:00"), texts(list.findViewById(android.R.id.content)));
        list.findViewById(R.id.bannerViewLayout).performClick();
        next(list, ActivitySLSS.class);
    }

    @Test
    public void coinListShowsEntriesUnderDateHeadersAndHidesADisabledBanner() {
        ActivitySLMR menu = menu();
        menu.findViewById(R.id.coinButton).performClick();
        ActivitySLC0 list = loaded(menu, ActivitySLC0.class);
        assertEquals(List.of("2026-12-14", "2M coins", "07:15", "2026-12-12", "1M coins", "10:00"),
                texts(list.findViewById(android.R.id.content)));
        // texts skips a gone banner together with everything inside it, which is why no banner
        // line leads the list above.
        assertEquals(View.GONE, list.findViewById(R.id.bannerViewLayout).getVisibility());
    }

    /** Claims each entry of a list in turn: rows 0, 1 and 2 are "direct", "web" and "app". */
    <L extends Activity, D extends Activity> void claimEach(int listButton, Class<L> listScreen, int row, Class<D> detailScreen,
            int tokenButton, List<String> shown, List<String> opened) {
        // `row` is the id of the button inside each list row and is passed to tapRow as its
        // button. `shown` holds the first four texts of entry 0's detail, and `opened` the URI
        // that accepting must open for each entry, in list order.
        ActivitySLMR menu = menu();
        menu.findViewById(listButton).performClick();
        L list = loaded(menu, listScreen);

        D detail = tapRow(list, 0, row, detailScreen);
        assertEquals(shown, texts(detail.findViewById(android.R.id.content)).subList(0, 4));
        detail.findViewById(tokenButton).performClick();
        Dialog claim = ShadowDialog.getLatestDialog();
        // With no handler installed, accept only toasts, starts nothing and leaves the dialog
        // open.
        claim.findViewById(R.id.acceptButton).performClick();
        assertEquals("App Not Installed...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(claim.isShowing());
        claim.findViewById(R.id.declineButton).performClick();
        assertFalse(claim.isShowing());

        // The package manager belongs to the application, so this registration also serves the
        // details opened in the loop.
        installViewers(detail);
        for (int i = 0; i < opened.size(); i++) {
            // The list stays alive behind the finished details, so each pass taps its next row and
            // opens a fresh detail.
            detail = tapRow(list, i, row, detailScreen);
            detail.findViewById(tokenButton).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
            Intent open = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(Uri.parse(opened.get(i)), open.getData());
            assertTrue(detail.isFinishing());
        }

        // Opened with no entry, accept opens nothing and the dialog stays.
        D bare = detailScreen.cast(open(new Intent(list, detailScreen)));
        bare.findViewById(tokenButton).performClick();
        Dialog empty = ShadowDialog.getLatestDialog();
        empty.findViewById(R.id.acceptButton).performClick();
        assertNull(shadowOf(bare).getNextStartedActivity());
        assertTrue(empty.isShowing());
    }

    @Test
    public void spinDetailShowsTheEntryAndItsClaimOpensTheTargetItsStatusNames() {
        claimEach(R.id.spinButton, ActivitySLS0.class, R.id.spinButton, ActivitySLSI.class, R.id.spinTokenButton,
                List.of("10 free spins", "2026-12-14", "18:30", "Morning spins."),
                List.of("https://reward.example/s/103", "https://reward.example/spin/102", "reward://spin/101"));
    }

    @Test
    public void coinDetailShowsTheEntryAndItsClaimOpensTheTargetItsStatusNames() {
        claimEach(R.id.coinButton, ActivitySLC0.class, R.id.coinButton, ActivitySLCI.class, R.id.coinTokenButton,
                List.of("2M coins", "2026-12-14", "07:15", "Double coins today."),
                List.of("reward://coin/202", "https://reward.example/coin/201"));
    }

    @Test
    public void socialListShowsTheLinksAndATapOpensOneWhenSomethingCan() {
        ActivitySLMR menu = menu();
        menu.findViewById(R.id.spinButton).performClick();
        ActivitySLS0 spins = loaded(menu, ActivitySLS0.class);
        spins.findViewById(R.id.bannerViewLayout).performClick();
        ActivitySLSS social = loaded(spins, ActivitySLSS.class);
        assertEquals(List.of("Community page", "News and reward links every day.", "Follow",
                "Players group", "Trade tips with other players.", "Join"), texts(social.findViewById(R.id.dataRecyclerView)));

        // Child 1 is the second link, the group that the later tap must open.
        View row = ((RecyclerView) social.findViewById(R.id.dataRecyclerView)).getChildAt(1);
        row.performClick();
        // Without a handler the tap starts nothing.
        assertNull(shadowOf(social).getNextStartedActivity());
        installViewers(social);
        row.performClick();
        assertEquals(Uri.parse("https://social.example/groups/spintool"), shadowOf(social).getNextStartedActivity().getData());
    }

    static void assertResponse(Activity list) {
        assertEquals(List.of(RESPONSE), texts(list.findViewById(android.R.id.content)));
    }

    @Test
    public void listsShowTheResponseScreenForAnEmptyAnswerOrWithTheBackendDown() throws Exception {
        ActivitySLMR menu = menu();
        menu.findViewById(R.id.spinButton).performClick();
        ActivitySLS0 spins = loaded(menu, ActivitySLS0.class);
        // A header line with no rows makes Backend.rows return nothing, so entries answers an
        // empty body.
        Files.writeString(data.resolve("spins.tsv"), "cm_id\n");
        Files.writeString(data.resolve("coins.tsv"), "cm_id\n");
        // The menu stays alive, so its buttons can open new lists after the data changes.
        menu.findViewById(R.id.spinButton).performClick();
        assertResponse(loaded(menu, ActivitySLS0.class));
        menu.findViewById(R.id.coinButton).performClick();
        assertResponse(loaded(menu, ActivitySLC0.class));

        // With the server stopped the requests fail, and the lists fall back to the same response
        // text.
        backend.stop(0);
        menu.findViewById(R.id.spinButton).performClick();
        assertResponse(loaded(menu, ActivitySLS0.class));
        menu.findViewById(R.id.coinButton).performClick();
        assertResponse(loaded(menu, ActivitySLC0.class));
        // The spin list loaded before the data changed still has its banner, so the social screen
        // is reached with the backend down.
        spins.findViewById(R.id.bannerViewLayout).performClick();
        assertResponse(loaded(spins, ActivitySLSS.class));
    }
}
