/*
 * Around each test, copies the seed data into a temporary folder, starts Backend on a free port
 * and points the app at it through a system property. The static helpers chain as a user walks:
 * launcher, accept, routed and next reach a screen, loaded and tapRow go on into lists and
 * details, and texts reads what is shown. Most helpers take the intent a screen started last, so
 * they must run in the order the screens start.
 */
package com.apps.games.spintool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * Runs the backend replacement on a free port of this machine around each test, and walks the
 * screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    static HttpServer backend;
    /** The backend's data folder, a copy of stubs/backend/data. */
    Path data;

    @Before
    public void startBackend() throws IOException {
        // A fresh copy per test keeps edits made in one test out of the next.
        data = Files.createTempDirectory("backend");
        // The relative path resolves against the working directory, so the project root must be
        // the working directory.
        try (var files = Files.list(Paths.get("stubs/backend/data"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(file.getFileName()));
            }
        }
        backend = Backend.start(0, data);
        // Set after start so the free port is known, and before any screen is opened.
        System.setProperty("spintool.backend", "http://127.0.0.1:" + backend.getAddress().getPort() + "/");
    }

    @After
    public void stopBackend() {
        backend.stop(0);
    }

    /** Replaces text in one of the backend's data files. */
    void edit(String file, String from, String to) throws IOException {
        Path path = data.resolve(file);
        // Every occurrence is replaced; text that does not occur leaves the file as it was, with
        // no error.
        Files.writeString(path, Files.readString(path).replace(from, to));
    }

    /** The launcher activity that the manifest declares, opened as the system does. */
    static Activity launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity open(Intent intent) {
        try {
            // The intent must name a component, since its class is loaded from it. setup takes the
            // activity through create, start, resume and visible.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Unless the consent screen went on by itself, ticks the privacy box and taps start; the splash. */
    static ActivitySLSW accept(Activity welcome) {
        // A welcome screen that already finished has started the splash by itself, as after an
        // earlier acceptance in the same test.
        if (!welcome.isFinishing()) {
            ((CheckBox) welcome.findViewById(R.id.privacyPolicy)).setChecked(true);
            welcome.findViewById(R.id.startBtn).performClick();
        }
        return next(welcome, ActivitySLSW.class);
    }

    /** Waits until the splash has routed or shows the update screen. */
    static ActivitySLSW routed(ActivitySLSW splash) {
        // peekNextStartedActivity leaves the intent in place for next to take.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null || splash.findViewById(R.id.updateApp) != null);
        return splash;
    }

    /** From the launcher to the splash, once it has routed. */
    static ActivitySLSW splash() {
        return routed(accept(launcher()));
    }

    /** The reward menu, where the splash routes with the backend's own data. */
    static ActivitySLMR menu() {
        return next(splash(), ActivitySLMR.class);
    }

    /** The blog list, reached from the reward menu. */
    static ActivitySLB0 blogList() {
        ActivitySLMR menu = menu();
        menu.findViewById(R.id.blogButton).performClick();
        return next(menu, ActivitySLB0.class);
    }

    /** The screen that `from` started last, created as the system does; it must be `screen`. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the started intent away, so asking twice for the same start fails with a null
        // intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return screen.cast(open(intent));
    }

    /** The list screen that `from` started, once its loading dialog has gone with the answer. */
    static <T extends Activity> T loaded(Activity from, Class<T> screen) {
        T list = next(from, screen);
        // The loading dialog is taken right after the list is created and before waiting, so
        // dialogs shown later do not replace it.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        return list;
    }

    /** Taps a row of the list, laid out first, and opens the detail screen it starts. */
    static <T extends Activity> T tapRow(Activity list, int row, int button, Class<T> detail) {
        RecyclerView rows = list.findViewById(R.id.dataRecyclerView);
        // Called for its layout: until it runs, the RecyclerView has no child views and getChildAt
        // returns null. `row` is a child index, not an adapter position.
        texts(rows);
        rows.getChildAt(row).findViewById(button).performClick();
        return next(list, detail);
    }

    /** Runs the main looper, where Volley answers, until the condition holds (20 s at most). */
    static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Each pass lets queued main-thread work run, then sleeps 10 ms so the server thread
            // can answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The texts a user sees on a screen or dialog window, in order, every row of a list laid out. */
    static List<String> texts(View root) {
        // Plain ints carry no mode bits, so each is an UNSPECIFIED measure spec and views take the
        // size they want, which lets a list lay out every row.
        root.measure(1080, 1920);
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped with all its children, as a user would not see them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels never appear in the expected lists.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
