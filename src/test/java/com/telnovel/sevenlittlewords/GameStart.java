/*
 * Boots the game the way a player would and dumps its first screen for inspection. start builds
 * StartupActivity, then builds SideMenuActivity from the intent startup launched, and lets
 * background work finish with settle. It then hands the screen to show, which prints every visible
 * text depth-first through printTexts and renders the window into a PNG. If the side menu itself
 * launched another activity, that activity is built from its intent in the same way and saved as a
 * second picture.
 */
package com.telnovel.sevenlittlewords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the game from its launcher activity, lets it settle, and shows what the first screen
 * holds: its visible texts printed, and a PNG of each screen in target/.
 * Run: bash tools/start-game.sh (with the stand-in server), or mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {

    @Test
    public void start() throws Exception {
        Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // The side menu is built from the exact intent startup launched, so any extras on it reach
        // the screen as in a real start.
        Activity screen = Robolectric.buildActivity(SideMenuActivity.class,
                shadowOf(startup).getNextStartedActivity()).setup().get();
        settle();
        show(screen, "game-start");
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            // The class is looked up by the name in the intent's component, and asSubclass throws
            // ClassCastException if it is not an Activity.
            Activity popup = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            show(popup, "game-start-popup");
        }
    }

    /**
     * Runs the main looper dry twenty times with 100 ms of real time between runs, about two
     * seconds in all, so work on other threads can post back; the final idle runs whatever arrived
     * during the last sleep.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured and laid out at exactly the display size before drawing, so
        // the view's bounds match the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // target/ does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: target/" + name + ".png)");
    }

    static void printTexts(View view) {
        // A hidden or gone view returns before its children are visited, so texts inside a hidden
        // container are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
