/*
 * A NativeAdBindingException with no arguments that carries a fixed message when startMeasure
 * returns true and the disabled notice when it returns false. It is logged and measured around the
 * superclass constructor in the same way as its sibling exceptions.
 */
package com.bribetra.sdk.nativead.exception;

import com.safedk.android.analytics.StartTimeStats;

public class InvalidLayoutIdException extends NativeAdBindingException {

    public InvalidLayoutIdException() {
        this(logExecution("BribeTra|SafeDK: Execution> Lcom/bribetra/sdk/nativead/exception/InvalidLayoutIdException;-><init>()V"));
    }

    private InvalidLayoutIdException(StartTimeStats stats) {
        super(startMeasure("BribeTra|SafeDK: Execution> Lcom/bribetra/sdk/nativead/exception/InvalidLayoutIdException;-><init>()V",
                "com.bribetra|Lcom/bribetra/sdk/nativead/exception/InvalidLayoutIdException;-><init>()V")
                ? "Provided resource id " : "SafeDK: SDK com.bribetra has been disabled");
        stats.stopMeasure("Lcom/bribetra/sdk/nativead/exception/InvalidLayoutIdException;-><init>()V");
    }
}
