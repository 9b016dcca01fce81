package com.telnovel.sevenlittlewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The options screen: sound, semi-bold font, US/UK puzzles (and the reset of puzzles in progress), daily reminders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void soundOffSilencesTheGameAndTheFontChoiceIsKept() {
        SideMenuActivity side = Game.start();
        Game.menu(side, "Options");
        CheckBox sound = side.findViewById(R.id.options_sound_toggle);
        assertTrue(sound.isChecked());

        check(sound);
        assertFalse(App.it.mSoundOn);
        assertFalse(side.findViewById(R.id.options_volume_slider).isEnabled());
        ShadowSoundPool pool = shadowOf(App.it.mSoundManager.mSoundPool);
        pool.clearPlayed();
        CheckBox font = side.findViewById(R.id.options_demi_font_toggle);
        boolean semiBold = font.isChecked();
        check(font);
        assertFalse("a tap sounded with sound off", pool.wasResourcePlayed(R.raw.cfxr_card_tap));
        assertEquals(!semiBold, App.it.useDemiFont);
        assertEquals(!semiBold, App.prefs.getBoolean("PREFS_USE_DEMI_FONT", semiBold));

        check(sound);
        assertTrue(App.it.mSoundOn);
        assertTrue(side.findViewById(R.id.options_volume_slider).isEnabled());
        check(font);
        assertTrue(pool.wasResourcePlayed(R.raw.cfxr_card_tap));
    }

    @Test
    public void switchingToUkAsksFirstThenResetsPuzzlesInProgressAndServesUkPuzzles() {
        SideMenuActivity side = Game.start();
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

        check(uk);
        Game.tap(Game.next(side).findViewById(R.id.message_ok_btn));
        assertEquals("UK", App.prefs.getString("PREFS_PLAY_ENGLISH_CHOICE", ""));
        assertFalse("the puzzle in progress was not reset", save.exists());
        String[] clues = GameState2.open("Sunrise", "Zone 01", "puzzle1-1.slw", "1", "1", -1).getDBClues();
        assertEquals("arc of colours after rain", clues[5]);
    }

    @Test
    public void anUpgradeFromTheOldUkSettingResetsPuzzlesInProgressAndSaysSo() {
        App.prefsEditor.putString("lastVersion", "0.9").putBoolean("PREFS_PLAY_UK_VERSION", true).commit();
        File save = startSunrisePuzzle1();
        SideMenuActivity side = Game.startFresh();

        assertEquals("UK", App.prefs.getString("PREFS_PLAY_ENGLISH_CHOICE", ""));
        assertFalse(save.exists());
        Activity told = opened(side, ConvertedUKpuzzlesActivity.class);
        assertTrue(Game.texts(told.getWindow().getDecorView()).toString().contains("UK English"));
        Game.tap(told.findViewById(R.id.us_puzzles_button));
        assertTrue(told.isFinishing());
    }

    @Test
    public void dailyRemindersSetAnAlarmWhoseServiceNotifiesOnlyAtEightPm() {
        clockAt(20);
        ActivityController<SideMenuActivity> run = startKeepingController();
        SideMenuActivity side = run.get();
        Game.menu(side, "Options");
        check(side.findViewById(R.id.options_dp_reminder_toggle));
        Activity ask = Game.next(side);
        Game.tap(ask.findViewById(R.id.dp_reminder_yes_button));
        assertTrue(App.prefs.getBoolean("PREFS_DP_REMINDERS_ON", false));

        run.pause().stop();   // the player leaves the game
        ShadowAlarmManager alarms = shadowOf((AlarmManager) App.it.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("no reminder alarm", alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        alarms.fireAlarm(alarm);
        Intent started = shadowOf(App.it).getNextStartedService();
        assertEquals(ReminderService.class.getName(), started.getComponent().getClassName());

        ShadowNotificationManager notes = shadowOf((NotificationManager) App.it.getSystemService(Context.NOTIFICATION_SERVICE));
        clockAt(19);
        runService(started);
        assertEquals(0, notes.size());
        clockAt(20);
        runService(started);
        assertEquals(1, notes.size());
        Notification note = notes.getAllNotifications().get(0);
        assertEquals("A Daily Puzzle will expire at midnight tonight. Tap here.",
                shadowOf(note).getContentText().toString());
        assertEquals(1, App.prefs.getInt("NOTIFICATION_COUNT", 0));

        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        SideMenuActivity back = Robolectric.buildActivity(SideMenuActivity.class, open).setup().get();
        Game.settle();
        assertTrue(Game.screen(back) instanceof DailyPuzzleMenuFragment);
    }

    /** Sets the default time zone so that the local time now is hour:30. */
    private static void clockAt(int hour) {
        long now = System.currentTimeMillis() % (24 * 3600_000L);
        long offset = ((hour * 60 + 30) * 60_000L - now) % (24 * 3600_000L);
        if (offset > 12 * 3600_000L) offset -= 24 * 3600_000L;
        if (offset < -12 * 3600_000L) offset += 24 * 3600_000L;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    private static void runService(Intent intent) {
        ReminderService service = Robolectric.buildService(ReminderService.class, intent).create().get();
        service.onHandleIntent(intent);
    }

    /** Zone 1 puzzle 1 with nothing solved yet, saved as the board saves it. */
    private static File startSunrisePuzzle1() {
        GameState2 state = GameState2.open("Sunrise", "Zone 01", "puzzle1-1.slw", "1", "1", -1);
        state.save();
        File save = new File(App.it.getFilesDir(), "Zone_01puzzle1_1_slw");
        assertTrue(save.exists());
        return save;
    }

    static ActivityController<SideMenuActivity> startKeepingController() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ActivityController<SideMenuActivity> run = Robolectric.buildActivity(SideMenuActivity.class,
                shadowOf(startup).getNextStartedActivity()).setup();
        Game.settle();
        Game.tap(Game.withText(Game.next(run.get()), "US"));
        return run;
    }

    private static void check(View box) {
        box.performClick();
        Game.settle();
    }

    private static Activity opened(Activity from, Class<? extends Activity> type) {
        List<String> seen = new ArrayList<>();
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
