package com.apps.games.spintool;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends Screens {

    /**
     * Messages come back in logging order, which the assertion relies on.
     */
    static List<String> adLog() {
        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(InterstitialAd.TAG)) {
            log.add(item.msg);
        }
        return log;
    }

    @Test
    public void adsLoadTheStoredUnitShowWhereTheirFlagsAreOnAndReloadOnceShown() throws Exception {
        edit("apps.tsv", "\ttrue\ttrue\tinterstitial-unit-1", "\ttrue\tfalse\tinterstitial-unit-1");
        tapRow(blogList(), 0, R.id.blogButton, ActivitySLBI.class);
        // The menu's load; its ad shown on the list, the list's own load and the reload that
        // replaces the shown ad; the detail's load.
        assertEquals(List.of("loaded interstitial-unit-1", "shown interstitial-unit-1 on ActivitySLB0",
                "loaded interstitial-unit-1", "loaded interstitial-unit-1", "loaded interstitial-unit-1"), adLog());
    }
}
