/*
 * Robolectric tests of the puzzle store screens, run against the billing stub, where no purchase
 * flow ever pays. Most tests end with assertNothingBought, which checks that the Meadow key,
 * purchased_skus and the all-access flag kept their starting values. rowButton finds a store row
 * by the pack name it shows and returns a button from that row. The tests also follow navigation
 * between the store, the upgrade offer, the All Access pass, the FAQ and the restore screen,
 * checking which fragment or pop-up ends up in front.
 */
package com.telnovel.sevenlittlewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreTest {

    /**
     * Used both as the prefs key of the Meadow pack and as the productId of the test purchase.
     */
    private static final String MEADOW = "com.telnovel.sevenlittlewords.zone.meadow";

    /** The button with this id in the table row that shows this pack name. */
    static View rowButton(SideMenuActivity side, String packName, int buttonId) {
        View row = Game.withText(side.findViewById(R.id.top_view), packName);
        assertNotNull(packName, row);
        while (!(row instanceof TableRow)) row = (View) row.getParent();
        return row.findViewById(buttonId);
    }

    private static void assertNothingBought() {
        // Starting state: the Meadow key unset (the -1 default), purchased_skus holding only
        // "ZONE1,", and all-access off.
        assertEquals(-1, App.prefs.getInt(MEADOW, -1));
        assertEquals("ZONE1,", App.prefs.getString("purchased_skus", ""));
        assertFalse(App.it.allAccessEnabled);
    }

    @Test
    public void aStoreLeftAndReturnedToListsItsPacksOnce() {
        ActivityController<SideMenuActivity> run = OptionsTest.startKeepingController();
        Fragment store = Game.menu(run.get(), "Newest");
        // A full stop and restart cycle; on return the store must not build its list a second
        // time.
        run.pause().stop().restart().start().resume();
        Game.settle();
        ViewGroup main = store.getView().findViewById(R.id.storeMainLayout);
        int lists = 0;
        // Counts direct ScrollView children only; a count of 2 would mean the list was added again
        // on restart.
        for (int i = 0; i < main.getChildCount(); i++) if (main.getChildAt(i) instanceof ScrollView) lists++;
        assertEquals(1, lists);
    }

    @Test
    public void newestPacksAreListedAndBuyingOneEndsUnpaid() {
        SideMenuActivity side = Game.start();
        Fragment store = Game.menu(side, "Newest");
        List<String> shown = Game.texts(store.getView());
        assertTrue(shown.toString(), shown.contains("Meadow") && shown.contains("3 Very Easy puzzles"));
        // Lighthouse is expected to be missing from the Newest store.
        assertFalse(shown.toString(), shown.contains("Lighthouse"));

        Game.tap(rowButton(side, "Meadow", R.id.store_zone_button));
        Activity offer = Game.next(side);
        assertTrue(offer instanceof AllAccessUpgradeActivity);
        // Choosing Meadow starts billing, which the stub ends as cancelled, so the offer closes
        // with nothing owned.
        Game.tap(Game.withText(offer, "Meadow"));

        assertTrue(offer.isFinishing());
        assertNothingBought();
        // The row must not switch to its owned label after the cancelled flow.
        assertFalse(Game.texts(store.getView()).contains("Available in\nMy Puzzles"));
    }

    @Test
    public void aTestPurchaseWithoutTheStoreSignatureUnlocksNothing() throws Exception {
        // Makes the stub's queryPurchases report a Meadow purchase whose signature, as the test
        // name says, is not the store's; the asserts show the game grants nothing for it, neither
        // at start nor on restore.
        BillingClient.addTestPurchase(BillingClient.SkuType.INAPP, new Purchase(
                "{\"productId\":\"" + MEADOW + "\",\"purchaseToken\":\"token-1\",\"purchaseState\":0}", "c2lnbmF0dXJl"));
        try {
            SideMenuActivity side = Game.start();
            assertNothingBought();

            Fragment restore = Game.menu(side, "Restore Purchases");
            Game.tap(restore.getView().findViewById(R.id.restore_button));
            assertNothingBought();
            assertTrue(Game.screen(side) instanceof RestorePurchasesFragment);
        } finally {
            // Test purchases are static in the stub, so they are cleared here or they would leak
            // into later tests.
            BillingClient.clearTestPurchases();
        }
    }

    @Test
    public void restoreWithNothingBoughtSaysItIsRestoringAndUnlocksNothing() {
        SideMenuActivity side = Game.start();
        Fragment restore = Game.menu(side, "Restore Purchases");
        Game.tap(restore.getView().findViewById(R.id.restore_button));
        // Restoring shows this toast even when there is nothing to restore.
        assertEquals("Restoring Previous Purchases", ShadowToast.getTextOfLatestToast());
        assertNothingBought();
        assertTrue(Game.screen(side) instanceof RestorePurchasesFragment);
    }

    @Test
    public void classicPacksNeedTheAllAccessPass() {
        SideMenuActivity side = Game.start();
        Game.menu(side, "Classic");
        Game.tap(Game.withText(side.findViewById(R.id.top_view), "All Access\nPass Required"));
        assertTrue(Game.screen(side) instanceof AllAccessFragment);
        assertNothingBought();
    }

    @Test
    public void upgradeOfferLeadsToTheAllAccessPassWhoseTrialEndsUnpaidAndBackToThePack() {
        SideMenuActivity side = Game.start();
        Game.menu(side, "Newest");
        Game.tap(rowButton(side, "Meadow", R.id.store_zone_button));
        Activity offer = Game.next(side);
        Game.tap(Game.withText(offer, "All Access Pass"));

        Fragment pass = Game.screen(side);
        assertTrue(pass instanceof AllAccessFragment);
        Game.tap(Game.withText(pass.getView(), "1 Week Free Trial"));
        assertNothingBought();
        // The trial's cancelled flow must also leave the stored all-access preference off.
        assertFalse(App.prefs.getBoolean("PREFS_ALL_ACCESS_ENABLED", false));

        Game.tap(pass.getView().findViewById(R.id.button_exit));
        assertTrue(Game.screen(side) instanceof StoreFragment);
        // Exiting the pass returns to the store and starts the offer again for the pack the player
        // came from: zoneNum "3", showing Meadow.
        Activity offerAgain = Game.next(side);
        assertEquals("3", offerAgain.getIntent().getStringExtra("zoneNum"));
        assertNotNull(Game.withText(offerAgain, "Meadow"));
    }

    @Test
    public void bonusCollectionListsItsPacksLockedUntilThreePacksAreBought() {
        SideMenuActivity side = Game.start();
        Fragment bonus = Game.menu(side, "Bonus Collections");
        List<String> shown = Game.texts(bonus.getView());
        assertTrue(shown.toString(), shown.contains("Seasons Collection")
                && shown.contains("Buy 3 more puzzle packs to unlock this free collection.")
                && shown.contains("Autumn Leaves") && shown.contains("Winter Frost"));
        // The pack's checkmark is hidden while the collection is locked.
        assertEquals(View.INVISIBLE, bonus.getView().findViewById(R.id.bonus_pack_checkmark).getVisibility());
        Game.menu(side, "My Puzzles");
        // Locked bonus packs must not appear in My Puzzles either.
        assertNull(Game.withText(side.findViewById(R.id.top_view), "Autumn Leaves"));
    }

    @Test
    public void storeFaqOpensFromTheStoreAndReturnsToIt() {
        SideMenuActivity side = Game.start();
        Fragment store = Game.menu(side, "Theme");
        Game.tap(store.getView().findViewById(R.id.button_faq_image));
        Fragment faq = Game.screen(side);
        assertTrue(faq instanceof StoreFAQFragment);
        List<String> shown = Game.texts(faq.getView());
        assertTrue(shown.toString(), shown.contains("Puzzle Store FAQ") && shown.contains("What is a puzzle pack?"));

        Game.tap(faq.getView().findViewById(R.id.button_exit));
        assertTrue(Game.screen(side) instanceof StoreFragment);
        // Returning from the FAQ must give back the theme store, not some other store.
        assertEquals("theme", Game.screen(side).getArguments().getString("store"));
    }

    @Test
    public void anOwnedPackInTheStoreSaysWhereToPlayItInAPopup() {
        SideMenuActivity side = Game.start();
        Game.menu(side, "Easy");
        Game.tap(rowButton(side, "Sunrise", R.id.store_zone_button));
        Activity popup = Game.next(side);
        assertTrue(popup instanceof MessagePopup);
        // An owned pack gets a message pop-up pointing to My Puzzles instead of a purchase offer.
        assertTrue(Game.texts(popup.getWindow().getDecorView()).contains("You can now play Sunrise on the My Puzzles screen."));
        Game.tap(popup.findViewById(R.id.message_ok_btn));
        assertTrue(popup.isFinishing());
    }
}
