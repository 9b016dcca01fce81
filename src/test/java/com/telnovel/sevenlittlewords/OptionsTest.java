/*
 * Drives the Options screen and neighbouring menu screens through the real activities, reading
 * results from views, App's fields and its shared preferences. Most tests start with Game.start
 * and open an entry with Game.menu. Tests that must pause, resume or stop the game keep the
 * ActivityController returned by startKeepingController. Shared helpers build boards
 * (openSunrisePuzzle2, and solveTodaysDailyPuzzle through the backtracking spell), inject touches
 * (tapOn), read launched intents (pageOpened, opened), fake the local hour (clockAt) and run the
 * reminder service directly. The interstitial tests launch a server process and clockAt changes
 * the default time zone; restore undoes both after every test.
 */
package com.telnovel.sevenlittlewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fyber.fairbid.ads.Interstitial;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Options (sound, semi-bold font, letter counts, US/UK puzzles and the reset of puzzles in progress, daily
 * reminders), large print on the board, How to Play, colour themes, the social, more-games, contact and
 * about screens, and the interstitial after a solved daily puzzle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsTest {

    /**
     * Read when each test instance is created, before any test code runs, so it holds the zone in
     * force before clockAt; setDefault is JVM-wide, so without restore the faked zone would leak
     * into later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Set only by the two interstitial tests; it stays null elsewhere, so restore skips it.
     */
    private Process server;

    @After
    public void restore() throws InterruptedException {
        TimeZone.setDefault(zone);
        if (server != null) {
            server.destroy();
            server.waitFor();   // the next test's server needs the port
        }
    }

    @Test
    public void soundOffSilencesTheGameAndTheFontChoiceIsKept() {
        SideMenuActivity side = Game.start();
        Game.menu(side, "Options");
        CheckBox sound = side.findViewById(R.id.options_sound_toggle);
        assertTrue(sound.isChecked());

        // check clicks and then settles, so the listener has run before the field and the
        // preference are read.
        check(sound);
        assertFalse(App.it.mSoundOn);
        // The default is true, so this passes only if false was actually written.
        assertFalse("sound off is not kept", App.prefs.getBoolean("soundOn", true));
        assertFalse(side.findViewById(R.id.options_volume_slider).isEnabled());
        ShadowSoundPool pool = shadowOf(App.it.mSoundManager.mSoundPool);
        // Clearing here leaves only the sounds played after sound was turned off, so the next
        // assertion judges the font tap alone.
        pool.clearPlayed();
        CheckBox font = side.findViewById(R.id.options_demi_font_toggle);
        boolean semiBold = font.isChecked();
        check(font);
        assertFalse("a tap sounded with sound off", pool.wasResourcePlayed(R.raw.cfxr_card_tap));
        assertEquals(!semiBold, App.it.useDemiFont);
        // Passing the old value as the default makes a missing key fail, since only a stored,
        // flipped value matches.
        assertEquals(!semiBold, App.prefs.getBoolean("PREFS_USE_DEMI_FONT", semiBold));

        check(sound);
        assertTrue(App.it.mSoundOn);
        assertTrue(side.findViewById(R.id.options_volume_slider).isEnabled());
        check(font);
        // The same font tap with sound back on must play the tap sound, showing that the earlier
        // silence came from the setting.
        assertTrue(pool.wasResourcePlayed(R.raw.cfxr_card_tap));
    }

    @Test
    public void switchingToUkAsksFirstThenResetsPuzzlesInProgressAndServesUkPuzzles() {
        SideMenuActivity side = Game.start();
        // The save file exists before the switch, so its absence later proves the reset removed
        // it.
        File save = startSunrisePuzzle1();
        Game.menu(side, "Options");
        CheckBox uk = side.findViewById(R.id.options_play_uk_version_toggle);

        // Cancel: nothing changes and the box goes back without asking again.
        check(uk);
        Activity ask = Game.next(side);
        assertTrue(Game.texts(ask.getWindow().getDecorView()).contains("US or UK Puzzles"));
        Game.tap(ask.findViewById(R.id.message_cancel_button));
        assertFalse(uk.isChecked());
        assertNull(shadowOf(side).getNextStartedActivity());
        assertEquals("US", App.prefs.getString("PREFS_PLAY_ENGLISH_CHOICE", ""));
        assertTrue(save.exists());

        // Back does what Cancel does.
        check(uk);
        // Back is pressed on the question activity itself, then settled so the box can be reset
        // before it is read.
        Game.next(side).onBackPressed();
        Game.settle();
        assertFalse(uk.isChecked());

        check(uk);
        Game.tap(Game.next(side).findViewById(R.id.message_ok_btn));
        assertEquals("UK", App.prefs.getString("PREFS_PLAY_ENGLISH_CHOICE", ""));
        assertFalse("the puzzle in progress was not reset", save.exists());
        // The puzzle is opened afresh after the switch, so clue 6 (index 5) must now hold the UK
        // text.
        String[] clues = GameState2.open("Sunrise", "Zone 01", "puzzle1-1.slw", "1", "1", -1).getDBClues();
        assertEquals("arc of colours after rain", clues[5]);
    }

    @Test
    public void anUpgradeFromTheOldUkSettingResetsPuzzlesInProgressAndSaysSo() {
        // The old boolean and an older lastVersion are written before the game starts, so the
        // start finds the earlier setting to convert.
        App.prefsEditor.putString("lastVersion", "0.9").putBoolean("PREFS_PLAY_UK_VERSION", true).commit();
        File save = startSunrisePuzzle1();
        SideMenuActivity side = Game.startFresh();

        assertEquals("UK", App.prefs.getString("PREFS_PLAY_ENGLISH_CHOICE", ""));
        assertFalse(save.exists());
        // opened searches everything the side menu launched during start, since other activities
        // may be launched before this notice.
        Activity told = opened(side, ConvertedUKpuzzlesActivity.class);
        assertTrue(Game.texts(told.getWindow().getDecorView()).toString().contains("UK English"));
        Game.tap(told.findViewById(R.id.us_puzzles_button));
        assertTrue(told.isFinishing());
    }

    @Test
    public void dailyRemindersSetAnAlarmWhoseServiceNotifiesOnlyAtEightPm() {
        // The clock is set before the game starts, so anything computed from local time during
        // start-up sees 20:30.
        clockAt(20);
        ActivityController<SideMenuActivity> run = startKeepingController();
        SideMenuActivity side = run.get();
        Game.menu(side, "Options");
        check(side.findViewById(R.id.options_dp_reminder_toggle));
        Activity ask = Game.next(side);
        Game.tap(ask.findViewById(R.id.dp_reminder_yes_button));
        assertTrue(App.prefs.getBoolean("PREFS_DP_REMINDERS_ON", false));

        // The alarm is only looked for after pause and stop, the way the player leaves the game.
        run.pause().stop();   // the player leaves the game
        ShadowAlarmManager alarms = shadowOf((AlarmManager) App.it.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("no reminder alarm", alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // The trigger time is read in the faked zone, so hour 20 means 8 pm local time.
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        alarms.fireAlarm(alarm);
        Intent started = shadowOf(App.it).getNextStartedService();
        assertEquals(ReminderService.class.getName(), started.getComponent().getClassName());

        ShadowNotificationManager notes = shadowOf((NotificationManager) App.it.getSystemService(Context.NOTIFICATION_SERVICE));
        // The service runs twice with the same intent: at 19:30 it must post nothing, and at 20:30
        // exactly one notification.
        clockAt(19);
        runService(started);
        assertEquals(0, notes.size());
        clockAt(20);
        runService(started);
        assertEquals(1, notes.size());
        Notification note = notes.getAllNotifications().get(0);
        assertEquals("A Daily Puzzle will expire at midnight tonight. Tap here.",
                shadowOf(note).getContentText().toString());
        // The counter defaults to 0 and must be 1 after the single notification.
        assertEquals(1, App.prefs.getInt("NOTIFICATION_COUNT", 0));

        // The notification's PendingIntent keeps the intent it would send; building the side menu
        // from it shows where a tap on the notification lands.
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        SideMenuActivity back = Robolectric.buildActivity(SideMenuActivity.class, open).setup().get();
        Game.settle();
        assertTrue(Game.screen(back) instanceof DailyPuzzleMenuFragment);
    }

    @Test
    public void hiddenLetterCountsAreLeftOffTheBoard() {
        SideMenuActivity side = Game.start();
        Game.menu(side, "Options");
        check(side.findViewById(R.id.options_hide_numbers_toggle));
        assertTrue(App.prefs.getBoolean("PREFS_HIDE_NUMBERS", false));

        // Puzzle 2's first clue is looked up in the database, so the check does not depend on a
        // fixed clue text.
        List<String> shown = Game.texts(openSunrisePuzzle2(side).getView());
        assertTrue(shown.contains(App.it.mDatabase.getPuzzleData("1", "2", "").get(0)[0]));
        assertTrue(shown.contains("? letters"));
        // Any text of the form digits followed by " letters" means a count was shown; the
        // offending text is the failure message.
        for (String text : shown) assertFalse(text, text.matches("\\d+ letters"));
    }

    @Test
    public void tappingTheCluesSwitchesLargePrintAfterShowingHowOnce() {
        SideMenuActivity side = Game.start();
        Fragment board = openSunrisePuzzle2(side);
        TextView clue = (TextView) Game.withText(board.getView(), App.it.mDatabase.getPuzzleData("1", "2", "").get(0)[0]);
        // Taken in normal print; the third tap must restore exactly this size, hence the zero
        // delta.
        float small = clue.getTextSize();

        tapOn(side, clue);   // the first time, it shows how instead
        assertFalse(App.it.largePrintOn);
        // The default is true, so a stored false shows the first tap saved large print as off.
        assertFalse(App.prefs.getBoolean("PREFS_LARGE_PRINT", true));
        assertTrue(Game.texts(board.getView()).contains("Tap the Clues area above for large print."));
        tapOn(side, clue);
        assertTrue(App.it.largePrintOn);
        assertTrue(clue.getTextSize() > small);
        assertTrue(Game.texts(board.getView()).contains("Tap the Clues area again to return to normal print."));
        tapOn(side, clue);
        assertFalse(App.it.largePrintOn);
        assertEquals(small, clue.getTextSize(), 0);

        tapOn(side, clue);   // from now on, straight to large print
        assertTrue(App.it.largePrintOn);
        assertTrue(clue.getTextSize() > small);
        // The default is false here, so only a stored true passes.
        assertTrue(App.prefs.getBoolean("PREFS_LARGE_PRINT", false));
        assertFalse(Game.texts(board.getView()).toString().contains("Tap the Clues area"));
    }

    @Test
    public void howToPlayShowsTheRulesWithAnExampleThatSpellsItsAnswer() {
        SideMenuActivity side = Game.start();
        Fragment rules = Game.menu(side, "How to Play");
        assertTrue(rules instanceof InstructionsFragment);
        View page = rules.getView();
        assertTrue(Game.texts(page).contains("Each puzzle has 7 clues and 7 solutions."));
        // The three answer parts are read from the page, so the checks hold whatever the example's
        // answer is. The clue's letter count must be the sum of the parts: parts of 3, 2 and 3
        // letters give "(8 letters)".
        String a = text(page, R.id.ans1), b = text(page, R.id.ans2), c = text(page, R.id.ans3);
        assertEquals("Tap " + a + ", " + b + " and " + c + " in order, then tap Guess.", text(page, R.id.tap));
        assertTrue(Game.texts(page).contains("vegetable that grows underground (" + (a + b + c).length() + " letters)"));

        Game.tap(page.findViewById(R.id.window));   // only the first-puzzle funnel goes on from here
        assertSame(rules, Game.screen(side));
    }

    @Test
    public void aChosenColourThemeRecoloursTheGameAndIsKept() {
        SideMenuActivity side = Game.start();
        Game.menu(side, "Color Chooser");
        // Taken before any change, so the Classic check can compare against the original
        // background.
        int day = SkinColors.main_background;

        Game.tap(Game.withText(side.findViewById(R.id.top_view), "Green Screen"));
        assertEquals(2, SkinColors.currentThemeColor);
        assertFalse(SkinColors.themeTypeDay);
        assertTrue(SkinColors.main_background != day);
        assertEquals(2, App.prefs.getInt("THEME_COLOR", -1));
        // Fetched again rather than reused; its layout background must now equal the theme's new
        // main background.
        View chooser = Game.screen(side).getView();   // drawn again, in the new colours
        assertEquals(SkinColors.main_background, ((ColorDrawable) chooser.findViewById(R.id.color_menu_layout).getBackground()).getColor());

        Game.tap(Game.withText(chooser, "Classic"));
        assertTrue(SkinColors.themeTypeDay);
        assertEquals(day, SkinColors.main_background);
        // Classic stores 0 and Green Screen stores 2; -1 as the default makes a missing key fail.
        assertEquals(0, App.prefs.getInt("THEME_COLOR", -1));
    }

    @Test
    public void socialPagesMoreGamesAndContactUsOpenTheirPages() {
        SideMenuActivity side = Game.start();
        assertEquals("http://www.facebook.com/example.page", pageOpened(side, "Facebook", "Visit us on Facebook").getDataString());
        assertEquals("http://twitter.com/example_handle", pageOpened(side, "Twitter", "Follow Us").getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.telnovel.monkeywrench",
                pageOpened(side, "More Games", "Get It").getDataString());
        assertEquals("http://www.puzzleapp.example/support/", pageOpened(side, "Contact Us", "FAQ").getDataString());
        assertEquals("http://www.puzzleapp.example", pageOpened(side, "Contact Us", "Website").getDataString());
        assertEquals("http://www.puzzleapp.example/privacy/", pageOpened(side, "Contact Us", "Privacy Policy").getDataString());

        // The started intent carries the mail intent in its EXTRA_INTENT extra; the SENDTO action
        // and the mailto data are checked on that inner intent.
        Intent mail = pageOpened(side, "Contact Us", "Email Us").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:support@mail.example?subject="));
    }

    @Test
    public void aboutShowsTheVersionAndItsTitleTappedNineteenTimesOpensTheTestingScreen() {
        SideMenuActivity side = Game.start();
        Game.menu(side, "About");
        assertTrue(Game.texts(side.findViewById(R.id.top_view)).contains("Version 1.0.0 for Google"));
        View title = side.findViewById(R.id.about_title_layout);
        // Eighteen clicks with no settle between them, then one settle: the screen is still About,
        // so the count is one short.
        for (int i = 0; i < 18; i++) title.performClick();
        Game.settle();
        assertTrue(Game.screen(side) instanceof AboutFragment);

        // The nineteenth tap opens the testing screen.
        Game.tap(title);
        assertTrue(Game.screen(side) instanceof TestingScreenFragment);
        check(side.findViewById(R.id.shuffle_override_toggle));
        assertTrue(App.it.shuffle_override);
        assertTrue(App.prefs.getBoolean("shuffle_override", false));
    }

    @Test
    public void aSolvedDailyPuzzleShowsTheInterstitialThenOpensTheNextPuzzle() throws Exception {
        // Kept in the field so restore destroys the process even if an assertion fails.
        server = Game.startServer();
        ActivityController<SideMenuActivity> run = startKeepingController();
        SideMenuActivity side = run.get();
        String today = solveTodaysDailyPuzzle(side);
        Fragment board = Game.screen(side);

        Game.tap(board.getView().findViewById(R.id.next_puzzle_button));
        Fragment menuAgain = Game.screen(side);
        assertTrue(menuAgain instanceof DailyPuzzleMenuFragment);
        // The menu is already in place but not shown while the ad covers it.
        assertFalse("the menu shows under the ad", menuAgain.getView().findViewById(R.id.dailyPuzzleTitle).isShown());
        // Both the ad SDK and App's map now report no ad ready for this id, so the loaded ad was
        // used.
        assertFalse("no ad shown", Interstitial.isAvailable("220915"));
        assertFalse(App.it.adAvailableMap.get("220915"));

        run.pause().resume();   // the ad's own full screen covered the game and has gone
        Game.waitFor(() -> Game.screen(side) instanceof GameBoardFragment);
        // The board that opens is the next daily puzzle: its puzzleNumber argument is today's
        // yyyyMMdd string with 1 appended.
        assertEquals(today + "1", Game.screen(side).getArguments().getString("puzzleNumber"));
    }

    @Test
    public void aSolvedDailyPuzzleLeftWithBackShowsTheMenuAgainAfterTheInterstitial() throws Exception {
        server = Game.startServer();
        ActivityController<SideMenuActivity> run = startKeepingController();
        SideMenuActivity side = run.get();
        solveTodaysDailyPuzzle(side);
        side.onBackPressed();
        Game.settle();
        View title = Game.screen(side).getView().findViewById(R.id.dailyPuzzleTitle);
        // After Back the menu is the current screen, but it is hidden under the ad.
        assertFalse("the menu shows under the ad", title.isShown());

        run.pause().resume();
        assertTrue(title.isShown());
        run.pause().resume();   // and no second ad
        assertTrue(title.isShown());
    }

    /** Today's free daily puzzle from the stand-in, opened and solved on its board; its date. */
    private static String solveTodaysDailyPuzzle(SideMenuActivity side) throws Exception {
        // Formatted in the default time zone, which these tests leave unchanged. The same string
        // is the menu entry's tag and part of the puzzle's file name.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
        Fragment menu = Game.menu(side, "Daily Puzzles");
        Game.tap(menu.getView().findViewWithTag(today));
        Game.waitFor(() -> Game.screen(side) instanceof GameBoardFragment);
        Fragment board = Game.screen(side);
        // The solutions are read from the saved puzzle state for the same zone and file, not from
        // the board's views.
        String[] solutions = GameState2.open("Daily Puzzle", "Zone 9999", "puzzle9999_" + today + ".slw", "9999", today, -1).getDBSolutions();
        GridView tiles = board.getView().findViewById(R.id.cards_gridview);
        for (String word : solutions) {
            // Each word is spelled from the tiles visible at that moment; null means no
            // combination of them spells it, and the word becomes the failure message.
            List<Button> spelled = spell(tiles, word, new ArrayList<Button>());
            assertNotNull(word, spelled);
            for (Button tile : spelled) tile.performClick();
            Game.tap(board.getView().findViewById(R.id.guess_button));
        }
        // After the last guess, today's status must be the solved mark.
        assertEquals("\u221a", DailyPuzzle.GetPuzzleStatus(today));
        assertTrue(Interstitial.isAvailable("220915"));   // requested when the game started
        return today;
    }

    /** Visible tiles that spell this word, in order. */
    private static List<Button> spell(GridView tiles, String rest, List<Button> chosen) {
        // An empty remainder means every letter is covered; the same list instance is then
        // returned up through every recursive call.
        if (rest.isEmpty()) return chosen;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            Button tile = (Button) tiles.getChildAt(i);
            String text = tile.getText().toString();
            // A tile fits if it is visible, not yet used, and its text is a case-insensitive
            // prefix of what remains, so a tile may cover several letters. Empty tiles are skipped
            // because they would cover nothing.
            if (tile.getVisibility() == View.VISIBLE && !chosen.contains(tile) && !text.isEmpty()
                    && rest.toUpperCase().startsWith(text.toUpperCase())) {
                chosen.add(tile);
                // On failure the tile is removed and the next one is tried. Example with SUNFLOWER
                // and tiles SUN, FLO, SUNF, LOWER: SUN then FLO leaves WER, which no tile matches,
                // so FLO and then SUN are dropped, and SUNF leads on to LOWER.
                if (spell(tiles, rest.substring(text.length()), chosen) != null) return chosen;
                chosen.remove(chosen.size() - 1);
            }
        }
        return null;
    }

    /** My Puzzles, Sunrise, puzzle 2: its board (the first-puzzle funnel over, as once puzzle 1 is solved). */
    private static Fragment openSunrisePuzzle2(SideMenuActivity side) {
        // Set before the menu is opened, so the menu is built with the first-puzzle funnel already
        // over.
        Utils.setSunriseFunnel(true);
        Game.menu(side, "My Puzzles");
        // The matched text sits inside the zone's row; climbing parents up to the TableRow finds
        // the zone button of that same row.
        View row = Game.withText(side.findViewById(R.id.top_view), "Sunrise");
        while (!(row instanceof TableRow)) row = (View) row.getParent();
        Game.tap(row.findViewById(R.id.zone_menu_button));
        GridView grid = side.findViewById(R.id.gridview);
        // Position 1 in the 0-based grid is puzzle 2.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Game.settle();
        Fragment board = Game.screen(side);
        assertTrue(String.valueOf(board), board instanceof GameBoardFragment);
        return board;
    }

    /** A tap in the middle of this clue, as the side menu's touch handler sees it. */
    private static void tapOn(SideMenuActivity side, View clue) {
        View topView = side.findViewById(R.id.top_view);
        int[] at = new int[2], top = new int[2];
        clue.getLocationInWindow(at);
        topView.getLocationInWindow(top);
        // Window coordinates become top-view coordinates aimed at the clue's centre: a clue at
        // window (40, 300), 200×50, with the top view at (0, 100), gives x = 140 and y = 225.
        float x = at[0] - top[0] + clue.getWidth() / 2f, y = at[1] - top[1] + clue.getHeight() / 2f;
        // A down at time 0 and an up at 10 ms on the same point form a short tap. The tap goes to
        // the top view's touch handling rather than being a click on the clue.
        topView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        topView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Game.settle();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** What the button on this menu entry's screen opens. */
    private static Intent pageOpened(SideMenuActivity side, String entry, String button) {
        Game.menu(side, entry);
        // Earlier launches are dropped, so the intent read next is the one this button started.
        shadowOf(side).clearNextStartedActivities();
        Game.tap(Game.withText(side.findViewById(R.id.top_view), button));
        Intent intent = shadowOf(side).getNextStartedActivity();
        assertNotNull(entry + " / " + button, intent);
        return intent;
    }

    /** Sets the default time zone so that the local time now is hour:30. */
    private static void clockAt(int hour) {
        // now is milliseconds since midnight UTC, and offset is how far hour:30 lies from it.
        // Java's % keeps the sign, so the result is strictly between -24 h and 24 h. Example: hour
        // 20 at 03:00 UTC gives 73,800,000 - 10,800,000 = 63,000,000 ms, or 17.5 h.
        long now = System.currentTimeMillis() % (24 * 3600_000L);
        long offset = ((hour * 60 + 30) * 60_000L - now) % (24 * 3600_000L);
        // Offsets are folded into ±12 h, so 17.5 h becomes -6.5 h, and 03:00 UTC minus 6.5 h is
        // 20:30 local. The minute 30 keeps the same hour for the next half hour of real time.
        if (offset > 12 * 3600_000L) offset -= 24 * 3600_000L;
        if (offset < -12 * 3600_000L) offset += 24 * 3600_000L;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    private static void runService(Intent intent) {
        ReminderService service = Robolectric.buildService(ReminderService.class, intent).create().get();
        // onHandleIntent is called directly after create, so the service's work runs synchronously
        // on the test thread.
        service.onHandleIntent(intent);
    }

    /** Zone 1 puzzle 1 with nothing solved yet, saved as the board saves it. */
    private static File startSunrisePuzzle1() {
        GameState2 state = GameState2.open("Sunrise", "Zone 01", "puzzle1-1.slw", "1", "1", -1);
        state.save();
        // This is where the board saves the puzzle. Asserting that it exists means the later "not
        // exists" checks cannot pass just because the name is wrong.
        File save = new File(App.it.getFilesDir(), "Zone_01puzzle1_1_slw");
        assertTrue(save.exists());
        return save;
    }

    static ActivityController<SideMenuActivity> startKeepingController() {
        // Startup is built first and the side menu from the intent it launched. The controller is
        // returned, not the activity, so tests can pause, resume and stop it.
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ActivityController<SideMenuActivity> run = Robolectric.buildActivity(SideMenuActivity.class,
                shadowOf(startup).getNextStartedActivity()).setup();
        Game.settle();
        // The first activity the side menu launched is answered with its US button before any test
        // step.
        Game.tap(Game.withText(Game.next(run.get()), "US"));
        return run;
    }

    private static void check(View box) {
        box.performClick();
        Game.settle();
    }

    private static Activity opened(Activity from, Class<? extends Activity> type) {
        List<String> seen = new ArrayList<>();
        // Takes the launched intents in order, consuming every one before the match; their class
        // names go into the failure message.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            seen.add(intent.getComponent().getClassName());
            if (intent.getComponent().getClassName().equals(type.getName())) {
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                Game.settle();
                return activity;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not opened; opened: " + seen);
    }
}
