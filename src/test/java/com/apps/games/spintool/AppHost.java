package com.apps.games.spintool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: runs the app as its host does, under Robolectric, from the launcher
 * activity that the manifest declares, with the backend replacement on this machine. It prints
 * each screen it reaches until the splash has routed. On the consent screen it ticks the privacy
 * box and taps start, as a user would. Run: mvn -q test -Dtest=AppHost
 */
public class AppHost extends Screens {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = open(intent);
        if (!screen.isFinishing()) {
            ((CheckBox) screen.findViewById(R.id.privacyPolicy)).setChecked(true);
            screen.findViewById(R.id.startBtn).performClick();
        }
        ActivitySLSW splash = (ActivitySLSW) open(shadowOf(screen).getNextStartedActivity());
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null || splash.findViewById(R.id.updateApp) != null);
        Intent routed = shadowOf(splash).getNextStartedActivity();
        if (routed == null) {
            print(splash);
        } else {
            open(routed);
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println(activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
    }
}
