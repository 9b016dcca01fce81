/*
 * Robolectric tests that drive the side menu through the newsletter sign-up and support-code
 * screens, with or without a local server process from Game.startServer, then check the texts on
 * screen and what App.prefs holds. Each test builds the activity through start(), which keeps its
 * controller in run. popup() waits for a started activity and pauses the game, as a covering
 * pop-up would, and closed() resumes and settles it. This pairing lets one test open and close
 * several pop-ups in turn. The server process lives in a field, so stopServer can end it after
 * every test.
 */
package com.telnovel.sevenlittlewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

/** Jobs that ask the game's servers: the newsletter sign-up and its reward, and support codes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerJobsTest {

    /**
     * Set only by tests that need an answer; the others leave it null so stopServer skips it.
     * JUnit makes a fresh instance for each test, so nothing carries over through this field.
     */
    private Process server;
    /**
     * Kept so popup() and closed() pause and resume the very activity the test is driving; set by
     * start().
     */
    private ActivityController<SideMenuActivity> run;

    @After
    public void stopServer() throws InterruptedException {
        // The no-answer test starts no server, so it reaches here with null.
        if (server != null) {
            server.destroy();
            server.waitFor();   // the next test's server needs the port
        }
    }

    @Test
    public void newsletterSignUpThenItsCodeUnlocksTheJewelsPack() throws Exception {
        server = Game.startServer();
        SideMenuActivity side = start();
        Game.menu(side, "More Free Puzzles");
        // Before sign-up the page must not offer Unlock; the button is expected only once an id is
        // stored.
        assertFalse(Game.texts(side.findViewById(R.id.top_view)).contains("Unlock"));

        Game.tap(Game.withText(side.findViewById(R.id.top_view), "Sign Up"));
        Activity signUp = popup();
        ((EditText) signUp.findViewById(R.id.newsletter_Email_txt)).setText("player@mail.example");
        // Saved because system properties are process-wide; the finally block puts the value back
        // so later tests are unaffected.
        String plainPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");   // the address goes out over https only
        try {
            Game.tap(signUp.findViewById(R.id.newsletter_sign_up_btn));
            // The sign-up pop-up finishing is the sign of success; on a failed request it stays
            // open, as the no-answer test checks.
            Game.waitFor(signUp::isFinishing);   // the server's answer
        } finally {
            System.setProperty("http.proxyPort", plainPort);
        }
        closed();
        // The id kept after sign-up must be non-empty; the no-answer test checks that it stays "".
        assertFalse(App.prefs.getString("NewsLetterUUID", "").isEmpty());
        List<String> shown = Game.texts(side.findViewById(R.id.top_view));
        // shown.toString() is the failure message, so a failing run lists every text that was on
        // screen.
        assertTrue(shown.toString(), shown.contains("Check your email and confirm your address to unlock the pack."));

        Game.tap(Game.withText(side.findViewById(R.id.top_view), "Unlock"));
        Activity unlocked = popup();
        assertTrue(Game.texts(unlocked.getWindow().getDecorView()).contains("The Jewels pack has been unlocked. Find it in My Puzzles."));
        Game.tap(unlocked.findViewById(R.id.message_ok_btn));
        closed();
        assertTrue(Game.texts(side.findViewById(R.id.top_view)).contains("Unlocked"));
        // 0 rather than the default -1 shows the pack key was written; a support code marks the
        // chocolate pack the same way.
        assertEquals(0, App.prefs.getInt("bonus.jewels", -1));

        Game.menu(side, "My Puzzles");
        assertTrue(Game.texts(side.findViewById(R.id.top_view)).contains("Jewels"));
    }

    @Test
    public void newsletterSignUpWithNoAnswerFromTheServerSaysSoAndKeepsNothing() throws Exception {
        // No server is started here, so the valid address below gets no answer.
        SideMenuActivity side = start();
        Game.menu(side, "More Free Puzzles");
        Game.tap(Game.withText(side.findViewById(R.id.top_view), "Sign Up"));
        Activity signUp = popup();
        EditText email = signUp.findViewById(R.id.newsletter_Email_txt);

        email.setText("not an address");
        Game.tap(signUp.findViewById(R.id.newsletter_sign_up_btn));
        // The address is checked first: "not an address" gives the validation pop-up, which
        // awaitNext takes without pausing the game.
        assertEquals("Please enter a valid email address.", message(awaitNext(side)));

        email.setText("player@mail.example");
        Game.tap(signUp.findViewById(R.id.newsletter_sign_up_btn));
        assertEquals("Something went wrong. Please try again later.", message(awaitNext(side)));
        // After the failure the sign-up pop-up stays open with its button enabled so the player
        // can retry, and no id is stored.
        assertFalse(signUp.isFinishing());
        assertTrue(signUp.findViewById(R.id.newsletter_sign_up_btn).isEnabled());
        assertEquals("", App.prefs.getString("NewsLetterUUID", ""));
    }

    @Test
    public void aSupportCodeTheServerKnowsUnlocksItsPack() throws Exception {
        server = Game.startServer();
        SideMenuActivity side = start();
        Game.menu(side, "My Puzzles");
        assertFalse(Game.texts(side.findViewById(R.id.top_view)).contains("Chocolate"));

        Activity done = submitCode(side, "chocolate-gift");
        assertTrue(Game.texts(done.getWindow().getDecorView()).contains("Your puzzle packs have been unlocked. Enjoy!"));
        Game.tap(done.findViewById(R.id.message_ok_btn));
        closed();
        assertEquals(0, App.prefs.getInt("com.telnovel.sevenlittlewords.zone.chocolate", -1));

        Game.menu(side, "My Puzzles");
        assertTrue(Game.texts(side.findViewById(R.id.top_view)).contains("Chocolate"));
    }

    @Test
    public void aSupportCodeAnsweredAfterTheScreenIsLeftStillUnlocksItsPack() throws Exception {
        server = Game.startServer();
        SideMenuActivity side = start();
        Game.menu(side, "Support Code");
        ((EditText) side.findViewById(R.id.support_code_edit_txt)).setText("chocolate-gift");
        side.findViewById(R.id.support_code_submit_btn).performClick();
        // Runs 100 ms of the main looper's simulated time so the request has gone out before the
        // screen is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the request goes out
        side.onBackPressed();
        side.getSupportFragmentManager().executePendingTransactions();
        assertTrue(Game.screen(side) instanceof MyPuzzlesFragment);
        // The pack is still written once the answer comes, even though the asking screen is gone.
        Game.waitFor(() -> App.prefs.getInt("com.telnovel.sevenlittlewords.zone.chocolate", -1) == 0);
        // No pop-up is started for that late answer, since the player has already moved on.
        assertNull(shadowOf(side).getNextStartedActivity());
    }

    @Test
    public void supportCodesThatUnlockNoPackOrHintsOnly() throws Exception {
        server = Game.startServer();
        SideMenuActivity side = start();
        // Snapshot of the owned skus; codes that fail or unlock nothing must leave it unchanged.
        String owned = App.prefs.getString("purchased_skus", "");

        assertEquals("That code did not work. Please check it and try again.", message(submitCode(side, "NO-SUCH-CODE")));
        // Resuming between codes lets the next submitCode run on a resumed game rather than a
        // paused one.
        closed();
        assertEquals("The code NO-UNLOCKS has nothing to unlock.", message(submitCode(side, "NO-UNLOCKS")));
        closed();
        assertEquals(owned, App.prefs.getString("purchased_skus", ""));

        assertEquals("Your puzzle packs have been unlocked. Enjoy!", message(submitCode(side, "HINTS-GIFT")));
        // A hints-only code sets both hint market ids to 0 rather than any pack key.
        assertEquals(0, App.prefs.getInt(App.it.mHintMarketId, -1));
        assertEquals(0, App.prefs.getInt(App.it.mHintMarketId2, -1));
    }

    /**
     * Opens the Support Code screen afresh on each call, so several codes can be tried in one
     * test; returns the pop-up holding the server's answer.
     */
    private Activity submitCode(SideMenuActivity side, String code) throws InterruptedException {
        Game.menu(side, "Support Code");
        ((EditText) side.findViewById(R.id.support_code_edit_txt)).setText(code);
        Game.tap(side.findViewById(R.id.support_code_submit_btn));
        return popup();
    }

    private static String message(Activity popup) {
        return ((TextView) popup.findViewById(R.id.message_text_view)).getText().toString();
    }

    private SideMenuActivity start() {
        // OptionsTest's starter returns the controller, which Game.start() does not, and popup()
        // and closed() need it.
        run = OptionsTest.startKeepingController();
        return run.get();
    }

    /** The pop-up the game opens (once the server has answered), over the paused game. */
    private Activity popup() throws InterruptedException {
        // Pausing only after the intent is seen keeps the order Android uses: the pop-up starts,
        // then the game beneath it pauses.
        awaitStart(run.get());
        run.pause();
        return Game.next(run.get());
    }

    /** The pop-up has gone: the game comes back. */
    private void closed() {
        run.resume();
        Game.settle();
    }

    private static Activity awaitNext(Activity from) throws InterruptedException {
        // Unlike popup(), this does not pause anything, so it also works for pop-ups started over
        // the sign-up pop-up.
        awaitStart(from);
        return Game.next(from);
    }

    private static void awaitStart(Activity from) throws InterruptedException {
        // peek, not get, leaves the intent queued for Game.next to take.
        Game.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
    }
}
