/*
 * Robolectric tests that play the main puzzles through the UI: start goes from the launcher to My
 * Puzzles, zoneButton and tapCell open a zone's grid and a puzzle, and pick and solve tap tiles
 * and Guess on the board. Expected answers come from the master database, where solutions rebuilds
 * each of a puzzle's seven words from its word chunks. The activity controller is kept in a field,
 * so a test can pause the game before Game.next builds a popup over it, and back can resume it
 * once the popup has finished. Progress is checked through the grid's status marks, App.prefs and
 * the save files in the app's files directory.
 */
package com.telnovel.sevenlittlewords;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TableRow;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** My Puzzles → a zone's puzzle grid → the game board, played as a player would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameBoardTest {

    /**
     * Set by start and used to pause, resume and destroy the game activity; side is the activity
     * it built, until a restart replaces side.
     */
    private ActivityController<SideMenuActivity> controller;
    private SideMenuActivity side;

    @Test
    public void boardTakesTilesGuessesClearsShufflesAndKeepsProgress() {
        firstPuzzle();
        List<List<String>> words = solutions(1, 1);
        List<String> shown = Game.texts(board());
        // Each row from getPuzzleData holds the clue at index 0 and its answer at index 1; the
        // board shows the clue and the answer's length as "N letters".
        for (String[] clue : App.it.mDatabase.getPuzzleData("1", "1", "")) {
            assertTrue(clue[0], shown.contains(clue[0]));
            assertTrue(shown.contains(clue[1].length() + " letters"));
        }
        assertEquals(sorted(App.it.mDatabase.getWordChunks("1", "1", "")), sorted(tileTexts()));

        // Picked tiles leave the grid and spell the guess; Clear puts them back.
        pick(words.get(0).get(0));
        // Two of the 20 tiles picked leave 18 on the grid. The guess button reads Guess while a
        // guess is pending and Shuffle when the guess is empty.
        pick(words.get(0).get(1));
        assertEquals(words.get(0).get(0) + words.get(0).get(1), text(R.id.guess_text));
        assertEquals("Guess", text(R.id.guess_button));
        assertEquals(18, tiles().size());
        Game.tap(board().findViewById(R.id.clear_button));
        assertEquals("", text(R.id.guess_text));
        assertEquals("Shuffle", text(R.id.guess_button));
        assertEquals(20, tiles().size());

        // A wrong guess gives its tiles back and solves nothing.
        solve(List.of(words.get(0).get(0), words.get(1).get(0)));
        assertEquals(20, tiles().size());
        assertEquals("", text(R.id.guess_text));

        // A right one shows the solution and takes its tiles away, also after a shuffle.
        String solution = String.join("", words.get(0));
        solve(words.get(0));
        assertTrue(Game.texts(board()).contains(solution));
        List<String> left = tileTexts();
        // 17 left means the first word took three tiles off the grid.
        assertEquals(17, left.size());
        // With the guess empty, the button shuffles: the order must change while the same tiles
        // stay.
        Game.tap(board().findViewById(R.id.guess_button));
        assertNotEquals(left, tileTexts());
        assertEquals(sorted(left), sorted(tileTexts()));

        // Leaving shows the puzzle in progress; coming back, or restarting the activity, restores it.
        Game.tap(board().findViewById(R.id.button_exit));
        // Consts.ELLIPSIS marks a puzzle that was started but not solved.
        assertEquals(Consts.ELLIPSIS, cellStatus(1));
        tapCell(1);
        assertTrue(Game.texts(board()).contains(solution));
        assertEquals(sorted(left), sorted(tileTexts()));

        // Destroying the activity and starting a fresh one proves the progress is read back from
        // storage; the new activity must reopen this board with the solved word and the same tiles
        // left.
        controller.pause().stop().destroy();
        side = Game.startFresh();
        assertTrue(Game.texts(board()).contains(solution));
        assertEquals(sorted(left), sorted(tileTexts()));
    }

    @Test
    public void solvingTheFirstSunrisePuzzleEndsTheTutorialFunnel() {
        start();
        List<String> before = Game.texts(screen());
        // Before the tutorial puzzle is solved, zones show Locked and Chocolate is not listed.
        assertTrue(before.contains("Locked"));
        assertFalse(before.contains("Chocolate"));
        Game.tap(zoneButton("Sunrise"));
        // In the funnel only puzzle 1 of Sunrise opens, so tapping cell 2 leaves the grid showing.
        tapCell(2);
        assertTrue("only puzzle 1 opens in the funnel", Game.screen(side) instanceof PuzzleMenuFragment);
        tapCell(1);
        // Tapping the instructions window brings up the board.
        Game.tap(screen().findViewById(R.id.window));

        for (List<String> word : solutions(1, 1)) solve(word);
        Game.settle();
        assertEquals(View.VISIBLE, board().findViewById(R.id.smiley_frame).getVisibility());
        assertEquals("Well done!", text(R.id.well_done));
        assertEquals(View.GONE, board().findViewById(R.id.cards_gridview).getVisibility());
        // Solving all seven words ends the funnel: the smiley and "Well done!" replace the tile
        // grid, and funnelToSunrise turns false.
        assertFalse(App.it.funnelToSunrise);

        // The finger points at the smiley, which leads back to the grid.
        ViewGroup smiley = board().findViewById(R.id.smiley_frame);
        // The last child of the smiley frame is the pointer; tapping it returns to the grid, where
        // √ marks puzzle 1 as solved.
        Game.tap(smiley.getChildAt(smiley.getChildCount() - 1));
        assertEquals("\u221a", cellStatus(1));
        Game.tap(screen().findViewById(R.id.button_exit));
        List<String> after = Game.texts(screen());
        // After the funnel, My Puzzles drops Locked, offers the All Access Pass and lists
        // Chocolate, and puzzle 2 of Sunrise now opens a board.
        assertFalse(after.toString(), after.contains("Locked"));
        assertTrue(after.toString(), after.contains("All Access Pass"));
        assertTrue(after.toString(), after.contains("Chocolate"));
        Game.tap(zoneButton("Sunrise"));
        tapCell(2);
        assertTrue(Game.screen(side) instanceof GameBoardFragment);
    }

    @Test
    public void zoneResetFromThePuzzleGridClearsTheZonesProgress() {
        firstPuzzle();
        solve(solutions(1, 1).get(0));
        Game.tap(board().findViewById(R.id.button_exit));
        assertEquals(Consts.ELLIPSIS, cellStatus(1));

        // Cancel keeps it; Solve marks every puzzle solved; Reset clears them all.
        Activity dialog = zoneResetDialog();
        assertEquals("Sunrise", ((TextView) dialog.findViewById(R.id.zone_reset_title)).getText().toString());
        Game.tap(Game.withText(dialog, "Cancel"));
        back(dialog);
        assertEquals(Consts.ELLIPSIS, cellStatus(1));

        dialog = zoneResetDialog();
        Game.tap(Game.withText(dialog, "Solve"));
        back(dialog);
        // Sunrise has 25 puzzles: after Solve each one shows √, and after Reset each one is blank.
        for (int n = 1; n <= 25; n++) assertEquals("\u221a", cellStatus(n));

        dialog = zoneResetDialog();
        Game.tap(Game.withText(dialog, "Reset"));
        back(dialog);
        for (int n = 1; n <= 25; n++) assertEquals("", cellStatus(n));
        // Reset also empties Completed_Puzzles1 and deletes puzzle 1's save file, so the puzzle
        // reopens with all 20 tiles.
        assertEquals("", App.prefs.getString("Completed_Puzzles1", ""));
        assertFalse(new File(App.it.getFilesDir(), "Zone_01puzzle1_1_slw").exists());
        tapCell(1);
        assertEquals(20, tiles().size());
    }

    @Test
    public void aSavedPuzzleWhoseTilesChangedIsMendedOrStartedOver() throws Exception {
        firstPuzzle();
        List<List<String>> words = solutions(1, 1);
        String solution = String.join("", words.get(0));
        solve(words.get(0));
        Game.tap(board().findViewById(R.id.button_exit));

        // A tile renamed in the save (the puzzle data was updated): the open tiles are mended.
        File save = new File(App.it.getFilesDir(), "Zone_01puzzle1_1_slw");
        JSONObject json = new JSONObject(new String(Files.readAllBytes(save.toPath())));
        // open is the index of the first false flag in cardsProgress, that is, the first slot
        // whose tile is still on the board.
        int open = 0;
        while (json.getJSONArray("cardsProgress").getBoolean(open)) open++;
        json.getJSONArray("cardsPos").put(open, "QQ");
        Files.write(save.toPath(), json.toString().getBytes());
        tapCell(1);
        assertTrue(Game.texts(board()).contains(solution));
        List<String> unsolved = new ArrayList<>();
        for (List<String> word : words.subList(1, 7)) unsolved.addAll(word);
        // After mending, the board holds exactly the tiles of words 2 to 7, and no notice activity
        // is started.
        assertEquals(sorted(unsolved), sorted(tileTexts()));
        assertNull(shadowOf(side).getNextStartedActivity());
        Game.tap(board().findViewById(R.id.button_exit));

        // Saved progress that no longer fits the puzzle: a notice, and the puzzle starts over.
        json = new JSONObject(new String(Files.readAllBytes(save.toPath())));
        // Flagging that slot as used as well, with no word solved for it, must bring notice string
        // 47 and a board that starts over.
        json.getJSONArray("cardsProgress").put(open, true);
        Files.write(save.toPath(), json.toString().getBytes());
        tapCell(1);
        assertEquals(App.it.mStringsDatabase.getTextById(47), shadowOf(side).getNextStartedActivity().getStringExtra("msg"));
        assertEquals(20, tiles().size());
        assertFalse(Game.texts(board()).contains(solution));

        // A save cut short starts over too, and a zone file cut short still lets the puzzle be solved.
        solve(words.get(0));
        Game.tap(board().findViewById(R.id.button_exit));
        Files.write(save.toPath(), "{\"cluesProgress\":[tr".getBytes());
        Files.write(new File(App.it.getFilesDir(), "Zone_1_slw").toPath(), "{\"zoneProgress\":[tr".getBytes());
        tapCell(1);
        assertEquals(20, tiles().size());
        for (List<String> word : words) solve(word);
        Game.settle();
        assertEquals("Well done!", text(R.id.well_done));
    }

    @Test
    public void solvingTheLastOpenPuzzleOfAZoneOffersAnotherPack() {
        start();
        Game.tap(zoneButton("Sunrise"));
        Activity dialog = zoneResetDialog();
        // Solve in the zone reset dialog marks all 25 Sunrise puzzles solved.
        Game.tap(Game.withText(dialog, "Solve"));
        back(dialog);
        Game.tap(screen().findViewById(R.id.button_exit));
        Game.tap(zoneButton("Sunrise"));

        // A solved puzzle opens solved; reset from the board, it is the zone's only open one.
        tapCell(2);
        List<List<String>> words = solutions(1, 2);
        for (List<String> word : words) assertTrue(Game.texts(board()).contains(String.join("", word)));
        assertEquals(View.GONE, board().findViewById(R.id.cards_gridview).getVisibility());
        Game.tap(board().findViewById(R.id.button_reset));
        // The reset confirmation is its own activity, so the game is paused before Game.next
        // builds it, and back resumes the game.
        controller.pause();
        Activity popup = Game.next(side);
        Game.tap(Game.withText(popup, "OK"));
        back(popup);
        assertEquals(20, tiles().size());

        for (List<String> word : words) solve(word);
        Game.settle();
        // Solving the zone's only open puzzle must start NoPuzzlesLeftDialogActivity over the
        // paused game.
        controller.pause();
        Activity offer = Game.next(side);
        assertTrue(offer instanceof NoPuzzlesLeftDialogActivity);
        // suggestedZone counts from 1 and ZoneList from 0, hence the -1; index 1 of a ZoneList
        // entry is the pack name the offer must show.
        String pack = App.it.ZoneList.get(App.it.suggestedZone - 1)[1];
        assertTrue(Game.texts(offer.getWindow().getDecorView()).contains(pack));
        Game.tap(Game.withText(offer, "No Thanks"));
        back(offer);
    }

    @Test
    public void aSolvedPuzzleShowsTheStandInServersBanner() throws Exception {
        // This test starts and stops its own server, and the finally block destroys it even when
        // an assertion fails.
        Process server = Game.startServer();
        try {
            firstPuzzle();
            for (List<String> word : solutions(1, 1)) solve(word);
            Game.settle();
            String message = "Play every puzzle with the All Access Pass";
            // Puzzle 1 is the tutorial and must show no banner; puzzle 2, solved next, must show
            // it.
            assertNull("the tutorial puzzle shows no banner", Game.withText(board(), message));

            Game.tap(board().findViewById(R.id.button_exit));
            tapCell(2);
            for (List<String> word : solutions(1, 2)) solve(word);
            Game.settle();
            View banner = Game.withText(board(), message);
            assertNotNull(Game.texts(board()).toString(), banner);

            // The banner's link, all_access here, opens the All Access screen.
            ViewGroup window = (ViewGroup) banner.getParent();
            Game.tap(window.getChildAt(window.indexOfChild(banner) + 1));
            assertTrue(Game.screen(side) instanceof AllAccessFragment);
        } finally {
            server.destroy();
            server.waitFor();
        }
    }

    // ---- helpers ----

    /** From the launcher to My Puzzles, US puzzles chosen. */
    private void start() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // SideMenuActivity is built from the intent that the launcher started, and its controller
        // is kept for later pause and resume.
        controller = Robolectric.buildActivity(SideMenuActivity.class, shadowOf(startup).getNextStartedActivity()).setup();
        side = controller.get();
        Game.settle();
        // Answers the US/UK popup with US.
        Game.tap(Game.withText(Game.next(side), "US"));
    }

    /** My Puzzles, Sunrise, puzzle 1, the instructions tapped: its board. */
    private void firstPuzzle() {
        start();
        Game.tap(zoneButton("Sunrise"));
        tapCell(1);
        assertTrue(Game.screen(side) instanceof InstructionsFragment);
        Game.tap(screen().findViewById(R.id.window));
        // Called only for its assertion that the board is now showing.
        board();
    }

    private View screen() {
        return Game.screen(side).requireView();
    }

    private View board() {
        assertTrue(String.valueOf(Game.screen(side)), Game.screen(side) instanceof GameBoardFragment);
        return screen();
    }

    private String text(int id) {
        return ((TextView) screen().findViewById(id)).getText().toString();
    }

    /** The Play button in the My Puzzles row of this zone. */
    private View zoneButton(String zoneName) {
        View row = Game.withText(screen(), zoneName);
        assertNotNull(zoneName, row);
        while (!(row instanceof TableRow)) row = (View) row.getParent();
        return row.findViewById(R.id.zone_menu_button);
    }

    /** Taps puzzle n in the zone's puzzle grid. */
    private void tapCell(int n) {
        GridView grid = screen().findViewById(R.id.gridview);
        // Grid positions count from 0, so puzzle n is child n - 1 at position n - 1.
        // performItemClick does not run queued work, hence the settle after it.
        grid.performItemClick(grid.getChildAt(n - 1), n - 1, n - 1);
        Game.settle();
    }

    /** The status mark under puzzle n in the puzzle grid. */
    private String cellStatus(int n) {
        GridView grid = screen().findViewById(R.id.gridview);
        // Reads the status text: √ for solved, Consts.ELLIPSIS for started, empty otherwise.
        return ((TextView) grid.getChildAt(n - 1).findViewById(R.id.puzzle_menu_button_status)).getText().toString();
    }

    /** The grid's reset button tapped: the dialog it opens over the paused game. */
    private Activity zoneResetDialog() {
        Game.tap(screen().findViewById(R.id.button_reset));
        // The game is paused before the dialog is built over it; back resumes it.
        controller.pause();
        Activity dialog = Game.next(side);
        assertTrue(dialog instanceof ZoneResetDialogActivity);
        return dialog;
    }

    /** The pop-up closed itself; the game resumes. */
    private void back(Activity popup) {
        // Fails unless the popup closed itself after the tap.
        assertTrue(popup.isFinishing());
        controller.resume();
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
            // Chunks come in solution order and are gathered until their join equals the answer of
            // the next clue, and then a new word begins. For example, chunks "SUN", "RI" and "SE"
            // become one word for the answer SUNRISE. If the chunks were out of order or an answer
            // never matched, fewer than seven words would be found and the check below fails.
            if (String.join("", word).equals(clues.get(words.size())[1])) {
                words.add(word);
                word = new ArrayList<>();
            }
        }
        assertEquals(7, words.size());
        return words;
    }

    /** The letter tiles still on the board. */
    private List<Button> tiles() {
        List<Button> tiles = new ArrayList<>();
        GridView grid = board().findViewById(R.id.cards_gridview);
        for (int i = 0; i < grid.getChildCount(); i++)
            if (grid.getChildAt(i).getVisibility() == View.VISIBLE) tiles.add((Button) grid.getChildAt(i));
        return tiles;
    }

    private List<String> tileTexts() {
        List<String> texts = new ArrayList<>();
        for (Button tile : tiles()) texts.add(tile.getText().toString());
        return texts;
    }

    /** Taps a letter tile showing this text. */
    private void pick(String tile) {
        for (Button button : tiles()) {
            // Clicks the first visible tile with exactly this text; failing that, the failure
            // lists the tiles still open.
            if (button.getText().toString().equals(tile)) {
                button.performClick();
                return;
            }
        }
        fail("no tile " + tile + " in " + tileTexts());
    }

    /** Taps these tiles, then Guess. */
    private void solve(List<String> word) {
        for (String tile : word) pick(tile);
        board().findViewById(R.id.guess_button).performClick();
        // performClick does not run the board's queued work, so 200 ms of main-looper time is run,
        // short of a full settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static List<String> sorted(List<String> texts) {
        // Sorts a copy, so the caller's list, such as left before the shuffle check, keeps its
        // order.
        List<String> copy = new ArrayList<>(texts);
        Collections.sort(copy);
        return copy;
    }
}
