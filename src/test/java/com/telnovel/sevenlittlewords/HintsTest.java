/*
 * Checks the hint button on a puzzle where hints are not free. Both tests store "1," under
 * Completed_Puzzles1, open Sunrise puzzle 3 from the zone grid and confirm its board is showing.
 * One test follows the free-hint path to a clue's first letter and whole answer, then checks the
 * used-hint counter and the remaining count on the next offer. The other uses up the free hints
 * and checks that choosing the purchase closes the offer without starting anything or storing a
 * market id.
 */
package com.telnovel.sevenlittlewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HintsTest {

    /** A player past the tutorial puzzle opens Sunrise puzzle 3 (hints are not free there). */
    private static SideMenuActivity boardOfSunrisePuzzle3() {
        App.prefsEditor.putString("Completed_Puzzles1", "1,").commit();
        SideMenuActivity side = Game.start();
        Game.tap(StoreTest.rowButton(side, "Sunrise", R.id.zone_menu_button));
        GridView grid = side.findViewById(R.id.gridview);
        // Grid positions start at 0, so position 2 is the third puzzle.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Game.settle();
        assertTrue(Game.screen(side) instanceof GameBoardFragment);
        return side;
    }

    @Test
    public void hintButtonGivesAFreeHintForAClueAndCountsOneUsePerVisit() {
        SideMenuActivity side = boardOfSunrisePuzzle3();
        Game.tap(side.findViewById(R.id.hint_button));
        Activity offer = Game.next(side);
        assertTrue(Game.texts(offer.getWindow().getDecorView()).contains("You have 15 free hints left."));
        Game.tap(Game.withText(offer, "Free Hints"));

        Activity hints = Game.next(side);
        assertTrue(hints instanceof HintsActivity);
        Game.tap(Game.withText(hints, "tall yellow flower that faces the sun"));
        Activity hint = Game.next(hints);
        assertTrue(hint instanceof ShowHintActivity);
        TextView shown = hint.findViewById(R.id.hintText);
        Game.tap(hint.findViewById(R.id.firstLetterButton));
        assertEquals("S", shown.getText().toString());
        Game.tap(hint.findViewById(R.id.entireSolutionButton));
        assertEquals("SUNFLOWER", shown.getText().toString());
        // Two hint types were revealed for the same clue, yet the counter rose by only one.
        assertEquals(1, App.prefs.getInt("numberOfHintsUsed", 0));

        Game.tap(hint.findViewById(R.id.button_exit));
        Game.tap(side.findViewById(R.id.hint_button));
        List<String> again = Game.texts(Game.next(side).getWindow().getDecorView());
        // The offer drops from 15 to 14 after one visit. The text list is passed as the failure
        // message, so a mismatch shows what was on screen.
        assertTrue(again.toString(), again.contains("You have 14 free hints left."));
    }

    @Test
    public void afterTheFreeHintsTheHintButtonOnlySellsHintsAndTheSaleEndsUnpaid() {
        SideMenuActivity side = boardOfSunrisePuzzle3();
        // A counter of 15 means all 15 free hints are used, so the offer must not show a Free
        // Hints choice.
        App.prefsEditor.putInt("numberOfHintsUsed", 15).commit();
        Game.tap(side.findViewById(R.id.hint_button));
        Activity offer = Game.next(side);
        assertNull(Game.withText(offer, "Free Hints"));
        Game.tap(Game.withText(offer, "Unlimited Hints"));

        assertTrue(offer.isFinishing());
        assertNull(shadowOf(side).peekNextStartedActivity());
        // -1 is the default here, so the check passes only if no market id was stored.
        assertEquals(-1, App.prefs.getInt(App.it.mHintMarketIdFlex, -1));
        assertTrue(Game.screen(side) instanceof GameBoardFragment);
    }
}
