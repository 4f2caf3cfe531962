/*
 * Chains the Screens helpers from the launcher through consent to the routed splash, printing each
 * reached activity's visible texts, then opens and prints whatever the splash started.
 */
package com.apps.games.spintool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/**
 * The start, not a test: runs the app as its host does, under Robolectric, from the launcher
 * activity that the manifest declares, with the backend replacement on this machine. It prints
 * each screen it reaches until the splash has routed. On the consent screen it ticks the privacy
 * box and taps start, as a user would. Run: mvn -q test -Dtest=AppHost
 */
public class AppHost extends Screens {

    @Test
    public void start() {
        Activity welcome = print(launcher());
        ActivitySLSW splash = routed(print(accept(welcome)));
        Intent route = shadowOf(splash).getNextStartedActivity();
        // A null intent means the splash stayed on its update screen, so the splash itself is
        // printed again.
        print(route == null ? splash : open(route));
    }

    private static <T extends Activity> T print(T activity) {
        System.out.println(activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
        return activity;
    }
}
