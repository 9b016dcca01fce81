/*
 * Robolectric tests of the messages NativeCodePlugin sends back. A test stocks the billing
 * client's purchases with own and builds the plugin on a real activity. It then runs the main
 * looper with settle and compares UnityPlayer.sent. setUp empties sent and tearDown clears the
 * purchases, so no test sees another's replies or purchases. A last test checks that
 * SimpleNativeCodePlugin repeats the same app-set id.
 */
package com.telnovel.nativecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NativeCodePluginTest {

    /**
     * Prefix of every NativeCodePlugin reply; the app-set id test expects PluginBridge2 instead.
     */
    private static final String REPLY = "PluginBridge.HandleAsyncMessage: ";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.sent.clear();
    }

    @After
    public void tearDown() {
        BillingClient.clearTestPurchases();
    }

    /**
     * Adds an acknowledged purchase in state 0 to the store, with the fixed signature "sig".
     */
    private static void own(String skuType, String sku, String token) throws Exception {
        BillingClient.addTestPurchase(skuType, new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\""
                + token + "\",\"purchaseState\":0,\"acknowledged\":true}", "sig"));
    }

    /**
     * Lets the plugin's startup queries finish and then empties sent, so a test sees only replies
     * to its own calls.
     */
    private NativeCodePlugin start() {
        NativeCodePlugin plugin = new NativeCodePlugin(activity);
        settle();
        UnityPlayer.sent.clear();
        return plugin;
    }

    private static void settle() {
        // Runs everything queued on the main looper; replies posted there reach sent only then.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkSubsAnswersNothingFoundWhenUnpaid() {
        NativeCodePlugin plugin = start();
        plugin.asyncCheckSubs();
        settle();
        // With nothing owned, both flags are false.
        assertEquals(Arrays.asList(REPLY + "AAFound=false RAFound=false"), UnityPlayer.sent);
    }

    @Test
    public void checkSubsReportsOwnedSubscriptionsWithTheirTokens() throws Exception {
        own(BillingClient.SkuType.SUBS, "allaccess_monthly", "aa-token");
        own(BillingClient.SkuType.INAPP, "removeads", "ra-token");
        // Built without start so the startup replies stay. There is one subInfo per owned
        // purchase, the inapp one first here, and then the summary line.
        NativeCodePlugin plugin = new NativeCodePlugin(activity);
        settle();
        assertEquals(Arrays.asList(REPLY + "subInfo=~ra-token~removeads", REPLY + "subInfo=~aa-token~allaccess_monthly",
                REPLY + "AAFound=true RAFound=true"), UnityPlayer.sent);
    }

    @Test
    public void queryPurchaseStateAnswersPurchasedOrUnspecified() throws Exception {
        own(BillingClient.SkuType.INAPP, "zone_pack_2", "t2");
        NativeCodePlugin plugin = start();
        plugin.asyncQueryPurchaseState("zone_pack_2", "inapp");
        plugin.asyncQueryPurchaseState("zone_pack_3", "inapp");
        // No settle is needed: both answers are already in sent, 1 for the owned SKU and 0 for the
        // unowned one.
        assertEquals(Arrays.asList(REPLY + "1", REPLY + "0"), UnityPlayer.sent);
    }

    @Test
    public void clearPurchaseConsumesAnOwnedSkuAndRefusesAnother() throws Exception {
        own(BillingClient.SkuType.INAPP, "zone_pack_2", "t2");
        NativeCodePlugin plugin = start();
        plugin.asyncClearPurchase("zone_pack_3");
        plugin.asyncClearPurchase("zone_pack_2");
        settle();
        // The unowned SKU is refused with 0 and the owned one consumed with 1, and the probe then
        // finds nothing left.
        assertEquals(Arrays.asList(REPLY + "0", REPLY + "1"), UnityPlayer.sent);
        assertEquals(0, new BillingClientProbe().owned());
    }

    @Test
    public void clearAllConsumesEveryPurchaseAndAnswersOnce() throws Exception {
        own(BillingClient.SkuType.INAPP, "zone_pack_2", "t2");
        own(BillingClient.SkuType.INAPP, "zone_pack_3", "t3");
        NativeCodePlugin plugin = start();
        plugin.asyncClearAllPurchases();
        settle();
        // A single 1 covers the whole batch, not one reply per purchase.
        assertEquals(Arrays.asList(REPLY + "1"), UnityPlayer.sent);
        assertEquals(0, new BillingClientProbe().owned());
    }

    @Test
    public void clearAllBeforeAnythingLoadedAnswersAtOnce() {
        NativeCodePlugin plugin = new NativeCodePlugin(activity);
        // Called before settle, while nothing is loaded, yet the 1 is in sent at once. The settle
        // after it drains the startup work.
        plugin.asyncClearAllPurchases();
        assertEquals(Arrays.asList(REPLY + "1"), UnityPlayer.sent);
        settle();
    }

    @Test
    public void acknowledgeReportsTheStoreAnswerInTheLog() throws Exception {
        own(BillingClient.SkuType.INAPP, "zone_pack_2", "t2");
        NativeCodePlugin plugin = start();
        plugin.acknowledgePurchase("t2");
        plugin.acknowledgePurchase("unknown");
        settle();
        StringBuilder log = new StringBuilder();
        // Keeps only the acknowledge lines of the BillingManager tag: 0 for the owned token t2, 8
        // for the unknown one.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingManager")) {
            if (item.msg.startsWith("PurchaseFlow - purchase acknowledge 2")) log.append(item.msg).append('\n');
        }
        assertEquals("PurchaseFlow - purchase acknowledge 2: 0\nPurchaseFlow - purchase acknowledge 2: 8\n", log.toString());
    }

    @Test
    public void appSetIdRepliesWithTheSameIdEachTime() throws Exception {
        SimpleNativeCodePlugin simple = new SimpleNativeCodePlugin();
        simple.setContext(activity);
        simple.getAppSetId();
        String first = awaitReply(0);
        // The id's value is not fixed, only non-empty; the second call must repeat it exactly.
        assertTrue(first, first.matches("PluginBridge2\\.HandleAsyncMessage: AppSetID=.+"));
        simple.getAppSetId();
        assertEquals(first, awaitReply(1));
    }

    /** The app-set id's task completes on a background thread: waits until reply `index` arrives. */
    private static String awaitReply(int index) throws InterruptedException {
        // Polls up to 50 times at 100 ms, about five seconds, idling the main looper each round.
        // If the reply never comes, get throws IndexOutOfBoundsException.
        for (int i = 0; i < 50 && UnityPlayer.sent.size() <= index; i++) {
            Thread.sleep(100);
            settle();
        }
        return UnityPlayer.sent.get(index);
    }

    /** Counts what the store still holds, through a fresh client's query. */
    private static class BillingClientProbe {
        int owned() {
            // A fresh client with a null context still sees the stored purchases; owned sums its
            // inapp and subs counts.
            BillingClient client = BillingClient.newBuilder(null).build();
            return client.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().size()
                    + client.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList().size();
        }
    }
}
