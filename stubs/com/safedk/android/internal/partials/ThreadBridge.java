// Stand-in for SafeDK's ThreadBridge with the monitor off: a thread start is only logged.
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

public class ThreadBridge {

    public static void sendThreadReport(String sdk) {
        Logger.d("ThreadBridge thread started by " + sdk);
    }
}
