/*
 * Holds public mutable static step counters and a lock object, shared process-wide.
 */
package com.ironsource.adqualitysdk.sdk.internal;

public final class SharedCounters {
    public static int stepIndex;
    public static int stepOffset;
    public static int cursor;
    public static final Object lock = new Object();
}
