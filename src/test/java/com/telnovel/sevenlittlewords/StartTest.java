/*
 * Robolectric tests of launch and the side menu. The launcher hands off to SideMenuActivity and
 * finishes. The side menu opens on My Puzzles with the first database zone shown, then asks for US
 * or UK puzzles. The tests also check the menu's count of unfinished daily puzzles and that a
 * locked row's description is not cut off.
 */
package com.telnovel.sevenlittlewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensMyPuzzlesWithTheDatabaseZonesAndAsksUsOrUk() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // getNextStartedActivity consumes the intent; it is then used to build the side menu
        // exactly as the launcher asked.
        Intent next = shadowOf(startup).getNextStartedActivity();
        assertEquals(SideMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(startup.isFinishing());

        SideMenuActivity side = Robolectric.buildActivity(SideMenuActivity.class, next).setup().get();
        // Runs posted main-looper work so the fragment is in place and the US/UK activity has been
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(side.getSupportFragmentManager().findFragmentById(R.id.top_view) instanceof MyPuzzlesFragment);
        // Fields 1 and 5 of the first ZoneList row must appear as they are, field 5 with "
        // puzzles" appended.
        String[] zone1 = App.it.ZoneList.get(0);
        List<String> shown = Game.texts(side.findViewById(R.id.top_view));
        assertTrue(shown.toString(), shown.contains(zone1[1]));
        assertTrue(shown.toString(), shown.contains(zone1[5] + " puzzles"));
        assertEquals(USorUKpuzzlesActivity.class.getName(),
                shadowOf(side).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSideMenuCountsTheUnfinishedDailyPuzzlesOfTheLastThreeDays() {
        SideMenuActivity side = Game.start();
        Game.tap(side.findViewById(R.id.button_menu_frame));
        assertNotNull(Game.withText(side.findViewById(R.id.side_menu_table), "3"));
    }

    @Test
    public void theLockedDailyPuzzlesRowIsTallEnoughForItsWholeDescription() {
        SideMenuActivity side = Game.start();
        TextView description = (TextView) Game.withText(side.findViewById(R.id.top_view),
                "This section will automatically unlock after you finish the first puzzle in the Sunrise pack.");
        // Bottom of the last line, measured from the top of the text layout. With 20 px of top
        // padding and a last-line bottom of 180, the view must be at least 200 px tall.
        int lastLineBottom = description.getLayout().getLineBottom(description.getLineCount() - 1);
        assertTrue(description.getHeight() + " < " + lastLineBottom,
                description.getHeight() >= description.getPaddingTop() + lastLineBottom);
    }
}
