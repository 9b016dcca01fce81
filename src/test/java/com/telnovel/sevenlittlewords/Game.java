package com.telnovel.sevenlittlewords;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** Drives the game as a player would: start, tap, follow the screens it opens. */
class Game {

    /** Starts from the launcher and answers the US/UK question with US. */
    static SideMenuActivity start() {
        SideMenuActivity side = startFresh();
        Activity popup = next(side);
        tap(withText(popup, "US"));
        return side;
    }

    /** Starts from the launcher as a fresh install; the US/UK question is left open. */
    static SideMenuActivity startFresh() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        SideMenuActivity side = Robolectric.buildActivity(SideMenuActivity.class,
                shadowOf(startup).getNextStartedActivity()).setup().get();
        settle();
        return side;
    }

    /** Runs what the main looper and the game's background threads have queued, timers included. */
    static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
    }

    /** Waits in real time, settling as it goes, for what a background download brings. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            settle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The activity that `from` started last, created and resumed. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            Activity next = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Fragment screen(SideMenuActivity side) {
        return side.getSupportFragmentManager().findFragmentById(R.id.top_view);
    }

    /** Opens the side menu and taps the entry with this label. */
    static Fragment menu(SideMenuActivity side, String label) {
        tap(side.findViewById(R.id.button_menu_frame));
        tap(withText(side.findViewById(R.id.side_menu_table), label));
        return screen(side);
    }

    static void tap(View view) {
        assertNotNull(view);
        // A row or button may take the tap on itself or on the frame around it.
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        settle();
    }

    static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)
                && root.getVisibility() == View.VISIBLE) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> texts(View view) {
        return texts(view, new ArrayList<String>());
    }

    private static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) into.add(((TextView) view).getText().toString().trim());
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** The stand-in server (stubs/server), on the port the test run's proxy settings name. */
    static Process startServer() throws Exception {
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/server/StandInServer.java", String.valueOf(port), System.getProperty("standin.keys"))
                .inheritIO().start();
        for (int i = 0; i < 200; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return server;
            } catch (Exception notYet) {
                Thread.sleep(50);
            }
        }
        server.destroy();
        throw new AssertionError("the stand-in server did not start");
    }
}
