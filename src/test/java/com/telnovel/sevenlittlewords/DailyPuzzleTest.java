/*
 * Robolectric tests that drive the daily puzzle screens through the Game helper, then check the
 * activities started, the texts shown, and the files and preferences the game writes. Menu buttons
 * are found by tag: a yyyyMMdd key from day(), or a key with one more digit, such as day(1) + "1",
 * for a bonus puzzle. Tests that need downloads start a local server process in server, and
 * stopServer ends it after each test; the rest run with no server, so fetches fail. Expected
 * puzzles come from that server (standIn) or the master SQLite database (fromDatabase), and
 * assertShows compares them with the board.
 */
package com.telnovel.sevenlittlewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Free daily puzzles from the server, the image ad on their menu, older daily puzzles and the reminder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyPuzzleTest {

    /**
     * Preference key that tells whether the Jan - Feb 2024 pack is owned: the unpaid purchase must
     * leave it absent (the -1 default), and ownArchive writes 0 under it.
     */
    static final String ARCHIVE_SKU = "com.telnovel.sevenlittlewords.dailyarchive.2024a";

    /**
     * Server process of the current test, or null when the test runs without one; a test may also
     * call stopServer itself partway through, to take the server away.
     */
    Process server;

    /**
     * Runs after each test. waitFor blocks until the process has exited, so the next test's server
     * does not start while this one is still running.
     */
    @After
    public void stopServer() throws InterruptedException {
        // Tests that never start a server leave this null.
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    @Test
    public void todaysFreePuzzleOpensOnTheBoardWithTheStandInsCluesAndTiles() throws Exception {
        // The server must be listening before the game starts, because the tap downloads the
        // puzzle.
        server = Game.startServer();
        SideMenuActivity side = Game.start();
        // The menu button uses the bare day key, but the server is asked for that day's content
        // under the key plus "0".
        assertShows(openDaily(side, day(0)), standIn(day(0) + "0"));
    }

    @Test
    public void withTheStandInStoppedTodaysPuzzleEndsInInternetNotAvailable() throws Exception {
        // No server is running, so the download of today's puzzle fails.
        SideMenuActivity side = Game.start();
        Fragment menu = Game.menu(side, "Daily Puzzles");
        // Cleared first, so the peek below sees only what this tap starts.
        shadowOf(side).clearNextStartedActivities();
        Game.tap(menu.getView().findViewWithTag(day(0)));
        // The popup follows a failed background download, so waitFor polls until some activity has
        // been started.
        Game.waitFor(() -> shadowOf(side).peekNextStartedActivity() != null);

        Intent popup = shadowOf(side).getNextStartedActivity();
        assertEquals(MessagePopup.class.getName(), popup.getComponent().getClassName());
        assertEquals(App.it.mStringsDatabase.getTextById(51), popup.getStringExtra("msg"));
        assertTrue(Game.screen(side) instanceof DailyPuzzleMenuFragment);
        // A failed download must leave the game on the daily menu, with no puzzle file for today.
        assertFalse(DailyPuzzle.getFile(day(0)).exists());
    }

    @Test
    public void offlineATapSaysNoInternetAndTheMenuTakesTheNextTap() {
        SideMenuActivity side = Game.start();
        Fragment menu = Game.menu(side, "Daily Puzzles");
        // A null active network makes the device look offline. The tap is repeated to prove that
        // the first failure leaves the menu ready for the next tap, and each tap must start the
        // string-51 popup at once, with no waiting.
        shadowOf((ConnectivityManager) side.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int tap = 1; tap <= 2; tap++) {
            shadowOf(side).clearNextStartedActivities();
            Game.tap(menu.getView().findViewWithTag(day(0)));
            Intent popup = shadowOf(side).getNextStartedActivity();
            assertNotNull("no answer to tap " + tap, popup);
            assertEquals(App.it.mStringsDatabase.getTextById(51), popup.getStringExtra("msg"));
        }
    }

    @Test
    public void resettingABonusPuzzleFetchesItAgainAndLeavesThatDaysPuzzleAlone() throws Exception {
        server = Game.startServer();
        SideMenuActivity side = Game.start();
        Fragment board = openDaily(side, day(1) + "1");
        File bonus = DailyPuzzle.getFile(day(1) + "1"), main = DailyPuzzle.getFile(day(1));
        // Setting the bonus file's time to 0 makes a fresh download show up as lastModified
        // turning positive.
        assertTrue(bonus.setLastModified(0));

        Game.tap(board.getView().findViewById(R.id.button_reset));
        Game.tap(Game.withText(Game.next(side), "OK"));
        // Stops on either outcome, so that a download of the day's main puzzle instead of the
        // bonus fails at once on the next line rather than timing out.
        Game.waitFor(() -> bonus.lastModified() > 0 || main.exists());
        assertFalse(main.exists());
    }

    @Test
    public void aDownloadedBonusPuzzleReopensWithTheServerStopped() throws Exception {
        server = Game.startServer();
        SideMenuActivity side = Game.start();
        String[] bonus = standIn(day(1) + "3");
        assertShows(openDaily(side, day(1) + "3"), bonus);
        // Destroys the server partway through; the second open must be served from the file that
        // the first one saved.
        stopServer();

        assertShows(openDaily(side, day(1) + "3"), bonus);
    }

    @Test
    public void theDailyPuzzleMenuShowsTheServersImageAdThatOpensItsPage() throws Exception {
        server = Game.startServer();
        SideMenuActivity side = Game.start();
        Fragment menu = Game.menu(side, "Daily Puzzles");
        // The ad image arrives from the server after the menu is shown, so the test polls until a
        // visible ImageView appears in the frame.
        Game.waitFor(() -> adImage(menu) != null);
        assertNotNull(((ImageView) adImage(menu)).getDrawable());

        shadowOf(side).clearNextStartedActivities();
        Game.tap(adImage(menu));
        Intent page = shadowOf(side).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Tapping the ad must start an ACTION_VIEW intent for the ad's page.
        assertEquals("http://www.puzzleapp.example", page.getDataString());
    }

    @Test
    public void olderDailyPuzzlesListTheArchiveAndBuyingItStaysUnpaid() {
        SideMenuActivity side = Game.start();
        Fragment library = Game.menu(side, "Older Daily Puzzles");
        List<String> shown = Game.texts(library.getView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Last 30 Days", "Locked", "Jan - Feb 2024", "4 Puzzles")));

        // Not owned: the pack's button offers the purchase, which the store ends unpaid.
        shadowOf(side).clearNextStartedActivities();
        // The pack's button is tagged "12", the same zone number that fromDatabase is later given
        // for this pack.
        Game.tap(library.getView().findViewWithTag("12"));
        Activity upgrade = Game.next(side);
        assertTrue(upgrade instanceof AllAccessUpgradeActivity);
        Game.tap(Game.withText(upgrade, "Jan - Feb 2024"));
        // The purchase ends unpaid, so the upgrade screen closes, nothing is stored under
        // ARCHIVE_SKU, and the pack shows no Play label.
        assertTrue(upgrade.isFinishing());
        assertEquals(-1, App.prefs.getInt(ARCHIVE_SKU, -1));
        assertFalse(Game.texts(library.getView()).contains("Play"));

        // The locked last-30-days button tells how to get more.
        View last30 = library.getView().findViewWithTag("last30DaysButton");
        // Locked but still enabled: the tap must open BuyMoreDailyPuzzles showing strings 110 and
        // 111.
        assertTrue(last30.isEnabled());
        Game.tap(last30);
        Activity buyMore = Game.next(side);
        assertTrue(buyMore instanceof BuyMoreDailyPuzzles);
        List<String> popup = Game.texts(buyMore.getWindow().getDecorView());
        assertTrue(popup.toString(), popup.contains(App.it.mStringsDatabase.getTextById(110)));
        assertTrue(popup.toString(), popup.contains(App.it.mStringsDatabase.getTextById(111)));
    }

    @Test
    public void anOwnedArchiveListsItsMonthsAndOpensItsPuzzlesFromTheDatabase() {
        SideMenuActivity side = Game.start();
        // Ownership is stored before the library is opened, so the library is built with the pack
        // already owned.
        ownArchive();
        Fragment library = Game.menu(side, "Older Daily Puzzles");
        Game.tap(library.getView().findViewWithTag("12"));

        Fragment months = Game.screen(side);
        assertTrue(months instanceof DailyPuzzleMonthFragment);
        List<String> shown = Game.texts(months.getView());
        assertEquals(shown.toString(), Arrays.asList("January", "2 Puzzles", "Play"), shown.subList(0, 3));
        // Each month shows its name, its count and Play; the text at index 3, between the two
        // months, is not checked.
        assertEquals(shown.toString(), Arrays.asList("February", "2 Puzzles", "Play"), shown.subList(4, 7));

        // Month buttons are tagged yyyyMM. January has two puzzles, and grid item 1 must be the
        // database puzzle 20240119.
        Game.tap(months.getView().findViewWithTag("202401"));
        Fragment grid = Game.screen(side);
        assertTrue(grid instanceof PuzzleMenuFragment);
        GridView cells = grid.getView().findViewById(R.id.gridview);
        assertEquals(2, cells.getCount());
        // performItemClick does not run queued work, so settle lets the fragment change finish
        // before the screen is read.
        cells.performItemClick(cells.getChildAt(1), 1, 1);
        Game.settle();

        Fragment board = Game.screen(side);
        assertTrue(board instanceof GameBoardFragment);
        assertShows(board, fromDatabase(12, 20240119));
    }

    @Test
    public void anArchiveMonthSolvedFromItsGridThenResetKeepsNoCompletedPuzzles() {
        SideMenuActivity side = Game.start();
        ownArchive();
        Game.tap(Game.menu(side, "Older Daily Puzzles").getView().findViewWithTag("12"));
        Game.tap(Game.screen(side).getView().findViewWithTag("202401"));
        // Solve and then Reset, each confirmed in the popup that the month grid's reset button
        // opens.
        for (String choice : new String[] {"Solve", "Reset"}) {
            Game.tap(Game.screen(side).getView().findViewById(R.id.button_reset));
            Game.tap(Game.withText(Game.next(side), choice));
        }
        // The completed list is stored per zone under Completed_Puzzles followed by the zone
        // number, here 12.
        assertEquals("", App.prefs.getString("Completed_Puzzles12", ""));
    }

    @Test
    public void lastThirtyDaysListThirtyDaysAndDownloadOneFromTheStandIn() throws Exception {
        server = Game.startServer();
        SideMenuActivity side = Game.start();
        ownArchive();
        Fragment library = Game.menu(side, "Older Daily Puzzles");
        Game.tap(library.getView().findViewWithTag("last30DaysButton"));

        Fragment last30 = Game.screen(side);
        assertTrue(last30 instanceof Last30DailyPuzzlesFragment);
        // Today and the two days before it are left out, so exactly day(3) to day(32), thirty
        // buttons, must exist.
        for (int i = 3; i < 33; i++) assertNotNull(last30.getView().findViewWithTag(day(i)));
        assertNull(last30.getView().findViewWithTag(day(2)));
        assertNull(last30.getView().findViewWithTag(day(33)));

        Game.tap(last30.getView().findViewWithTag(day(3)));
        // The board appears only after the download, so the test waits for the screen type to
        // change.
        Game.waitFor(() -> Game.screen(side) instanceof GameBoardFragment);
        assertShows(Game.screen(side), standIn(day(3) + "0"));
    }

    @Test
    public void afterThreeDownloadsTheMenuAsksOnceAboutRemindersAndYesTurnsThemOn() throws Exception {
        server = Game.startServer();
        SideMenuActivity side = Game.start();
        // Three downloads (today, one day ago and two days ago) reach the count that triggers the
        // question.
        for (int i = 0; i < 3; i++) openDaily(side, day(i));
        shadowOf(side).clearNextStartedActivities();

        Game.tap(Game.screen(side).getView().findViewById(R.id.button_exit));
        assertTrue(Game.screen(side) instanceof DailyPuzzleMenuFragment);
        // Leaving the board back to the daily menu is what starts DailyPuzzleReminderActivity.
        Activity reminder = Game.next(side);
        assertTrue(reminder instanceof DailyPuzzleReminderActivity);
        assertFalse(App.prefs.getBoolean("PREFS_DP_REMINDERS_ON", false));
        // Reminders stay off until the button with string 109 is tapped.
        Game.tap(Game.withText(reminder, App.it.mStringsDatabase.getTextById(109)));
        assertTrue(App.prefs.getBoolean("PREFS_DP_REMINDERS_ON", false));
        assertTrue(reminder.isFinishing());

        shadowOf(side).clearNextStartedActivities();
        Game.menu(side, "Daily Puzzles");
        // Opening the menu a second time must start no activity at all.
        assertNull("asked only once", shadowOf(side).getNextStartedActivity());
    }

    /** What buying the archive stores (DailyPuzzleLibraryFragment.updatePurchase), done by the test itself. */
    static void ownArchive() {
        App.prefsEditor.putInt(ARCHIVE_SKU, 0).commit();
        // Runs the zone purchase handling with a SUCCESS result, so the pack counts as bought
        // without going through the store.
        Utils.handleSingleZonePurchase(App.purchaseResult.SUCCESS, "Jan - Feb 2024", ARCHIVE_SKU, "");
    }

    /**
     * Taps the button of this puzzle key on the daily puzzle menu, reached from the side menu or by
     * leaving the board; returns the screen it leads to.
     */
    static Fragment openDaily(SideMenuActivity side, String key) throws InterruptedException {
        // An open board is left first. This lets repeated calls go from board to menu without
        // opening the side menu; otherwise the side menu is used unless the daily menu is already
        // showing.
        if (Game.screen(side) instanceof GameBoardFragment) Game.tap(Game.screen(side).getView().findViewById(R.id.button_exit));
        Fragment menu = Game.screen(side) instanceof DailyPuzzleMenuFragment ? Game.screen(side) : Game.menu(side, "Daily Puzzles");
        Game.tap(menu.getView().findViewWithTag(key));
        // Waits for any change of screen. If the menu stays, waitFor fails the test once its limit
        // runs out.
        Game.waitFor(() -> Game.screen(side) != menu);
        return Game.screen(side);
    }

    /** yyyyMMdd of today minus days. */
    static String day(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add crosses month and year boundaries, so any number of days back gives a valid
        // date.
        calendar.add(Calendar.DATE, -daysAgo);
        // Locale.ENGLISH keeps the digits ASCII whatever the default locale is.
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(calendar.getTime());
    }

    /** The stand-in's answer for this puzzle, asked directly: clues, solutions, tiles joined by '~'. */
    static String[] standIn(String puzzle) throws Exception {
        // Sent through HttpURLConnection, which follows the http.proxy system properties;
        // Game.startServer reads its port from those same properties, so the request reaches the
        // test server.
        URL url = new URL("http://puzzles.example/7lw-daily-puzzle/getPuzzle_app.php?PUZZLE=" + puzzle + "&LANGUAGE=EN-US&AGE=0&APPSTORE=GOOGLE");
        try (InputStream in = url.openStream()) {
            // The reply's fields are split on '|': index 0 holds the clues and index 2 the tiles,
            // each joined by '~'.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\|");
        }
    }

    /** An archive puzzle as the master database holds it, in the stand-in's form. */
    static String[] fromDatabase(int zone, int puzzle) {
        // Opens the app's copy of the master database, read-only.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(App.it.getFilesDir(), "7lw_master").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Both queries bind the same three parameters.
        String[] args = {"7LW-EN", String.valueOf(zone), String.valueOf(puzzle)};
        List<String> clues = new ArrayList<>(), tiles = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT Clue FROM tbl_Puzzles WHERE ProductID = ? AND ZoneNumber = ? AND PuzzleNumber = ?", args)) {
            while (c.moveToNext()) clues.add(c.getString(0));
        }
        try (Cursor c = db.rawQuery("SELECT Chunk FROM tbl_WordChunks WHERE ProductID = ? AND ZoneNumber = ? AND PuzzleNumber = ?", args)) {
            while (c.moveToNext()) tiles.add(c.getString(0));
        }
        db.close();
        // Row order does not matter, because assertShows sorts the tiles and checks the clues with
        // containsAll. The middle field is left empty, since only fields 0 and 2 are read.
        return new String[] {String.join("~", clues), "", String.join("~", tiles)};
    }

    /** The board shows the 7 clues and exactly the 20 tiles of this puzzle. */
    static void assertShows(Fragment board, String[] puzzle) {
        // String.valueOf(board) puts the actual screen into the failure message.
        assertTrue(String.valueOf(board), board instanceof GameBoardFragment);
        List<String> shown = Game.texts(board.getView());
        List<String> clues = Arrays.asList(puzzle[0].split("~"));
        assertEquals(7, clues.size());
        assertTrue(shown.toString(), shown.containsAll(clues));
        List<String> tiles = new ArrayList<>(Arrays.asList(puzzle[2].split("~")));
        List<String> cards = Game.texts(board.getView().findViewById(R.id.cards_gridview));
        Collections.sort(tiles);
        Collections.sort(cards);
        assertEquals(20, tiles.size());
        // Sorting both lists allows any dealing order. Comparing lists rather than sets also
        // requires a tile text that appears twice to appear twice on the board.
        assertEquals(tiles, cards);
    }

    static View adImage(Fragment menu) {
        // Returns the first visible ImageView in the ad frame, or null until the ad has loaded, so
        // waitFor can poll it.
        ViewGroup frame = menu.getView().findViewById(R.id.adImageFrame);
        for (int i = 0; i < frame.getChildCount(); i++)
            if (frame.getChildAt(i) instanceof ImageView && frame.getChildAt(i).getVisibility() == View.VISIBLE) return frame.getChildAt(i);
        return null;
    }
}
