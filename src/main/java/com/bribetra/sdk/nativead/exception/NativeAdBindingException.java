/*
 * An IllegalStateException raised for native ad binding, whose constructors log each call and
 * measure the time spent in the superclass constructor. Each public constructor gets
 * StartTimeStats from logExecution and chains to a private constructor. There, startMeasure's
 * boolean result picks the message: when it returns false, the caller's message is replaced by the
 * disabled notice and any cause is left unset. logExecution and startMeasure are package-visible,
 * so the subclasses reuse them.
 */
package com.bribetra.sdk.nativead.exception;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class NativeAdBindingException extends IllegalStateException {

    public NativeAdBindingException() {
        this(logExecution("BribeTra|SafeDK: Execution> Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>()V"));
    }

    /**
     * When enabled, the message is null, matching IllegalStateException().
     */
    private NativeAdBindingException(StartTimeStats stats) {
        super(startMeasure("BribeTra|SafeDK: Execution> Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>()V",
                "com.bribetra|Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>()V")
                ? null : "SafeDK: SDK com.bribetra has been disabled");
        stats.stopMeasure("Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>()V");
    }

    public NativeAdBindingException(String s) {
        this(s, logExecution("BribeTra|SafeDK: Execution> Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>(Ljava/lang/String;)V"));
    }

    /**
     * When enabled, the caller's message s is kept as given, including null.
     */
    private NativeAdBindingException(String s, StartTimeStats stats) {
        super(startMeasure("BribeTra|SafeDK: Execution> Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>(Ljava/lang/String;)V",
                "com.bribetra|Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>(Ljava/lang/String;)V")
                ? s : "SafeDK: SDK com.bribetra has been disabled");
        stats.stopMeasure("Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>(Ljava/lang/String;)V");
    }

    public NativeAdBindingException(String message, Throwable cause) {
        this(message, cause, logExecution("BribeTra|SafeDK: Execution> Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
    }

    /**
     * A ternary inside super(...) cannot also call initCause, so the flag is computed here as an
     * argument and passed to a constructor that can branch after super returns.
     */
    private NativeAdBindingException(String message, Throwable cause, StartTimeStats stats) {
        this(message, cause, stats, startMeasure("BribeTra|SafeDK: Execution> Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
                "com.bribetra|Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
    }

    private NativeAdBindingException(String message, Throwable cause, StartTimeStats stats, boolean enabled) {
        super(enabled ? message : "SafeDK: SDK com.bribetra has been disabled");
        // Attaches the cause only when enabled; super(String) leaves the cause unset, so this
        // first initCause call is permitted.
        if (enabled) {
            initCause(cause);
        }
        stats.stopMeasure("Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    public NativeAdBindingException(Throwable cause) {
        this(cause, logExecution("BribeTra|SafeDK: Execution> Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>(Ljava/lang/Throwable;)V"));
    }

    private NativeAdBindingException(Throwable cause, StartTimeStats stats) {
        this(cause, stats, startMeasure("BribeTra|SafeDK: Execution> Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>(Ljava/lang/Throwable;)V",
                "com.bribetra|Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>(Ljava/lang/Throwable;)V"));
    }

    /**
     * Example: a cause of new java.io.IOException("x") gives the message "java.io.IOException: x",
     * and a null cause gives a null message.
     */
    private NativeAdBindingException(Throwable cause, StartTimeStats stats, boolean enabled) {
        // same message and cause as IllegalStateException(Throwable) when enabled
        super(enabled ? (cause == null ? null : cause.toString()) : "SafeDK: SDK com.bribetra has been disabled");
        if (enabled) {
            initCause(cause);
        }
        stats.stopMeasure("Lcom/bribetra/sdk/nativead/exception/NativeAdBindingException;-><init>(Ljava/lang/Throwable;)V");
    }

    // logs a constructor call and returns the stats used to measure it
    static StartTimeStats logExecution(String message) {
        Logger.d(message);
        return StartTimeStats.getInstance();
    }

    // logs a constructor call and starts measuring it; false when the SDK is disabled
    static boolean startMeasure(String message, String measureKey) {
        Logger.d(message);
        // This result is the only signal the constructors use to choose between the caller's
        // message and the disabled notice.
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }
}
