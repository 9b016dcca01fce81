package com.telnovel.sevenlittlewords;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameBoardTest {

    @Test
    public void boardTakesTilesGuessesClearsShufflesAndKeepsProgress() {
        SideMenuActivity side = firstPuzzle();
        List<List<String>> words = solutions(1, 1);
        List<String> shown = Game.texts(board(side));
        for (String[] clue : App.it.mDatabase.getPuzzleData("1", "1", "")) {
            assertTrue(clue[0], shown.contains(clue[0]));
            assertTrue(shown.contains(clue[1].length() + " letters"));
        }
        assertEquals(sorted(App.it.mDatabase.getWordChunks("1", "1", "")), sorted(tileTexts(side)));

        // Picked tiles leave the grid and spell the guess; Clear puts them back.
        pick(side, words.get(0).get(0));
        pick(side, words.get(0).get(1));
        assertEquals(words.get(0).get(0) + words.get(0).get(1), text(side, R.id.guess_text));
        assertEquals("Guess", text(side, R.id.guess_button));
        assertEquals(18, tiles(side).size());
        Game.tap(board(side).findViewById(R.id.clear_button));
        assertEquals("", text(side, R.id.guess_text));
        assertEquals("Shuffle", text(side, R.id.guess_button));
        assertEquals(20, tiles(side).size());

        // A wrong guess gives its tiles back and solves nothing.
        solve(side, List.of(words.get(0).get(0), words.get(1).get(0)));
        assertEquals(20, tiles(side).size());
        assertEquals("", text(side, R.id.guess_text));

        // A right one shows the solution and takes its tiles away, also after a shuffle.
        String solution = String.join("", words.get(0));
        solve(side, words.get(0));
        assertTrue(Game.texts(board(side)).contains(solution));
        List<String> left = tileTexts(side);
        assertEquals(17, left.size());
        Game.tap(board(side).findViewById(R.id.guess_button));
        assertNotEquals(left, tileTexts(side));
        assertEquals(sorted(left), sorted(tileTexts(side)));

        // Leaving shows the puzzle in progress; coming back, or restarting the activity, restores it.
        Game.tap(board(side).findViewById(R.id.button_exit));
        assertEquals(Consts.ELLIPSIS, cellStatus(side, 1));
        tapCell(side, 1);
        assertTrue(Game.texts(board(side)).contains(solution));
        assertEquals(sorted(left), sorted(tileTexts(side)));

        SideMenuActivity again = restart(side);
        assertTrue(Game.texts(board(again)).contains(solution));
        assertEquals(sorted(left), sorted(tileTexts(again)));
    }

    @Test
    public void solvingTheFirstSunrisePuzzleEndsTheTutorialFunnel() {
        SideMenuActivity side = Game.start();
        List<String> before = Game.texts(Game.screen(side).requireView());
        assertTrue(before.contains("Locked"));
        assertFalse(before.contains("Chocolate"));
        Game.tap(zoneButton(side, "Sunrise"));
        tapCell(side, 2);
        assertTrue("only puzzle 1 opens in the funnel", Game.screen(side) instanceof PuzzleMenuFragment);
        tapCell(side, 1);
        Game.tap(Game.screen(side).requireView().findViewById(R.id.window));

        for (List<String> word : solutions(1, 1)) solve(side, word);
        Game.settle();
        assertEquals(View.VISIBLE, board(side).findViewById(R.id.smiley_frame).getVisibility());
        assertEquals("Well done!", text(side, R.id.well_done));
        assertEquals(View.GONE, board(side).findViewById(R.id.cards_gridview).getVisibility());
        assertFalse(App.it.funnelToSunrise);

        Game.tap(board(side).findViewById(R.id.button_exit));
        assertEquals("\u221a", cellStatus(side, 1));
        Game.tap(Game.screen(side).requireView().findViewById(R.id.button_exit));
        List<String> after = Game.texts(Game.screen(side).requireView());
        assertFalse(after.toString(), after.contains("Locked"));
        assertTrue(after.toString(), after.contains("All Access Pass"));
        assertTrue(after.toString(), after.contains("Chocolate"));
        Game.tap(zoneButton(side, "Sunrise"));
        tapCell(side, 2);
        assertTrue(Game.screen(side) instanceof GameBoardFragment);
    }

    // ---- helpers ----

    /** From the launcher: My Puzzles, Sunrise, puzzle 1, the instructions tapped: its board. */
    static SideMenuActivity firstPuzzle() {
        SideMenuActivity side = Game.start();
        Game.tap(zoneButton(side, "Sunrise"));
        tapCell(side, 1);
        assertTrue(Game.screen(side) instanceof InstructionsFragment);
        Game.tap(Game.screen(side).requireView().findViewById(R.id.window));
        assertTrue(Game.screen(side) instanceof GameBoardFragment);
        return side;
    }

    /** The Play/Buy button in the My Puzzles row of this zone. */
    static View zoneButton(SideMenuActivity side, String zoneName) {
        View name = Game.withText(side.findViewById(R.id.top_view), zoneName);
        assertNotNull(zoneName, name);
        View row = name;
        while (!(row instanceof TableRow)) row = (View) row.getParent();
        return row.findViewById(R.id.zone_menu_button);
    }

    /** Taps puzzle n in the zone's puzzle grid. */
    static void tapCell(SideMenuActivity side, int n) {
        GridView grid = Game.screen(side).requireView().findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(n - 1), n - 1, n - 1);
        Game.settle();
    }

    /** The tiles of each of the seven solutions, in order, from the master database. */
    static List<List<String>> solutions(int zone, int puzzle) {
        String z = String.valueOf(zone), p = String.valueOf(puzzle);
        String tag = App.it.mDatabase.getZoneTag(z);
        List<String[]> clues = App.it.mDatabase.getPuzzleData(z, p, tag);
        List<List<String>> words = new ArrayList<>();
        List<String> word = new ArrayList<>();
        for (String chunk : App.it.mDatabase.getWordChunks(z, p, tag)) {
            word.add(chunk);
            if (String.join("", word).equals(clues.get(words.size())[1])) {
                words.add(word);
                word = new ArrayList<>();
            }
        }
        assertEquals(7, words.size());
        return words;
    }

    static List<Button> tiles(SideMenuActivity side) {
        List<Button> tiles = new ArrayList<>();
        GridView grid = board(side).findViewById(R.id.cards_gridview);
        for (int i = 0; i < grid.getChildCount(); i++)
            if (grid.getChildAt(i).getVisibility() == View.VISIBLE) tiles.add((Button) grid.getChildAt(i));
        return tiles;
    }

    static List<String> tileTexts(SideMenuActivity side) {
        List<String> texts = new ArrayList<>();
        for (Button tile : tiles(side)) texts.add(tile.getText().toString());
        return texts;
    }

    /** Taps a letter tile showing this text. */
    static void pick(SideMenuActivity side, String tile) {
        for (Button button : tiles(side)) {
            if (button.getText().toString().equals(tile)) {
                button.performClick();
                return;
            }
        }
        fail("no tile " + tile + " in " + tileTexts(side));
    }

    /** Taps the tiles of one solution, then Guess. */
    static void solve(SideMenuActivity side, List<String> word) {
        for (String tile : word) pick(side, tile);
        board(side).findViewById(R.id.guess_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static String text(SideMenuActivity side, int id) {
        return ((TextView) Game.screen(side).requireView().findViewById(id)).getText().toString();
    }

    static View board(SideMenuActivity side) {
        assertTrue(String.valueOf(Game.screen(side)), Game.screen(side) instanceof GameBoardFragment);
        return Game.screen(side).requireView();
    }

    /** The status mark under puzzle n in the zone's puzzle grid. */
    static String cellStatus(SideMenuActivity side, int n) {
        GridView grid = Game.screen(side).requireView().findViewById(R.id.gridview);
        return ((TextView) grid.getChildAt(n - 1).findViewById(R.id.puzzle_menu_button_status)).getText().toString();
    }

    /** The activity stopped and started again from the launcher: it reopens the last screen. */
    static SideMenuActivity restart(SideMenuActivity side) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(side);
        instrumentation.callActivityOnStop(side);
        instrumentation.callActivityOnDestroy(side);
        return Game.startFresh();
    }

    static List<String> sorted(List<String> texts) {
        List<String> copy = new ArrayList<>(texts);
        Collections.sort(copy);
        return copy;
    }
}
