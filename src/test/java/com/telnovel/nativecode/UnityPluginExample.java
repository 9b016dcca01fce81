package com.telnovel.nativecode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does Unity's part for the plug-in: creates the plug-ins as Unity's script would and calls what
 * they offer; each reply prints as it comes back through UnitySendMessage.
 * Run: mvn -q test -Dtest=UnityPluginExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPluginExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeCodePlugin plugin = call("new NativeCodePlugin(activity)", () -> new NativeCodePlugin(activity));
        call("asyncCheckSubs()", () -> { plugin.asyncCheckSubs(); return null; });
        call("asyncQueryPurchaseState(\"allaccess_pass\", \"subs\")", () -> { plugin.asyncQueryPurchaseState("allaccess_pass", "subs"); return null; });
        call("asyncClearPurchase(\"zone_pack_2\")", () -> { plugin.asyncClearPurchase("zone_pack_2"); return null; });
        call("asyncClearAllPurchases()", () -> { plugin.asyncClearAllPurchases(); return null; });
        call("acknowledgePurchase(\"token-1\")", () -> { plugin.acknowledgePurchase("token-1"); return null; });
        // Replies only on success, from a background task: the app-set id comes back a moment later.
        call("SimpleNativeCodePlugin.getAppSetId()", () -> {
            SimpleNativeCodePlugin simple = SimpleNativeCodePlugin.instance();
            simple.setContext(activity);
            simple.getAppSetId();
            return null;
        });
    }

    private static <T> T call(String call, java.util.concurrent.Callable<T> unity) throws Exception {
        System.out.println("Unity calls " + call);
        int replies = UnityPlayer.sent.size();
        T result = unity.call();
        // Waits for the reply, or a few seconds for a call that answers nothing.
        for (int i = 0; i < 30 && UnityPlayer.sent.size() == replies; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return result;
    }
}
