/*
 * Runs as a Task that registers a DeferredCallback, under a key decoded from a static char table,
 * on the component returned by SdkState.access$28900. The three constructor values are stored as
 * final fields, and run does not read them.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

final class DeferredTask extends Task
{
    private static int branchSeed = 1;
    private static int branchState;
    /**
     * Source chars for the decoder below. Each call reads length entries starting at offset, so
     * the table must hold at least offset plus length chars.
     */
    private static char[] cipherTable = {};
    private static long cipherKey = 4480519893193676897L;
    final SdkState outer;
    final boolean enabled;
    final String label;
    final boolean active;

    DeferredTask(SdkState o, boolean enabledArg, String labelArg, boolean activeArg)
    {
        outer = o;
        enabled = enabledArg;
        label = labelArg;
        active = activeArg;
    }

    @Override
    public final void run()
    {
        // The key and length come from platform calls that normally return constants.
        // TextUtils.indexOf("", "", 0) is 0, giving key 46013, and View.resolveSizeAndState(0, 0,
        // 0) is 0, giving length 14.
        SdkState.access$28900(outer)
                .setCallback(decrypt(-1 - (byte) KeyEvent.getModifierMetaStateMask(), (char) (46013 - TextUtils.indexOf("", "", 0)),
                14 - View.resolveSizeAndState(0, 0, 0)).intern(), new DeferredCallback(this));
        // branchSeed and branchState form a static counter pair. The parity of the step picks
        // which exit path run takes.
        int step = branchSeed + 43;
        branchState = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0)
        {
            return;
        }
        try
        {
            int trap = 57 / 0;
            return;
        }
        catch (Throwable e)
        {
            throw e;
        }
    }

    // Decodes an obfuscated string from a slice of the shared table.
    private static String decrypt(int offset, char key, int length)
    {
        String result;
        // XorTableState.index is shared static state, so the lock keeps concurrent decodes from
        // interleaving. Each output char is the table char at offset plus i, xored with i times
        // cipherKey and with key, then narrowed to 16 bits.
        synchronized (XorTableState.lock)
        {
            char[] decoded = new char[length];
            XorTableState.index = 0;
            while (XorTableState.index < length)
            {
                decoded[XorTableState.index] = (char) (int) (cipherTable[XorTableState.index + offset] ^ XorTableState.index * cipherKey ^ key);
                XorTableState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
