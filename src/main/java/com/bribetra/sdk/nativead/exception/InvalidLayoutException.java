/*
 * A NativeAdBindingException whose constructor logs the call and starts a measurement before the
 * superclass runs, then stops the measurement after it returns. The caller's message is kept only
 * when startMeasure returns true; otherwise the fixed disabled notice replaces it.
 */
package com.bribetra.sdk.nativead.exception;

import com.safedk.android.analytics.StartTimeStats;

public class InvalidLayoutException extends NativeAdBindingException {

    public InvalidLayoutException(String msg) {
        this(msg, logExecution("BribeTra|SafeDK: Execution> Lcom/bribetra/sdk/nativead/exception/InvalidLayoutException;-><init>(Ljava/lang/String;)V"));
    }

    private InvalidLayoutException(String msg, StartTimeStats stats) {
        super(startMeasure("BribeTra|SafeDK: Execution> Lcom/bribetra/sdk/nativead/exception/InvalidLayoutException;-><init>(Ljava/lang/String;)V",
                "com.bribetra|Lcom/bribetra/sdk/nativead/exception/InvalidLayoutException;-><init>(Ljava/lang/String;)V")
                ? msg : "SafeDK: SDK com.bribetra has been disabled");
        stats.stopMeasure("Lcom/bribetra/sdk/nativead/exception/InvalidLayoutException;-><init>(Ljava/lang/String;)V");
    }
}
