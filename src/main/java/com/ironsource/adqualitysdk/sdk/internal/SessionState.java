/*
 * Holds one session's mutable state: a value string, a device id, and enabled and ready flags.
 * These start as "", a decoded default id, true and false. The device id accessors are
 * synchronized on the instance, while the value and flag accessors use no lock. Static counters
 * shared by all instances change on each accessor call. decodeString XORs each character with a
 * position-based key while holding the CharState lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

public final class SessionState {
    private static int callCounter = 1;
    private static int callCounterA = 0;
    private static long xorKey = 8844470429740470162L;

    private String value;

    private String deviceId;
    private boolean enabled;
    private boolean ready;

    public SessionState() {
        this.value = "";
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The sign of the elapsed CPU time (-1, 0 or 1) is subtracted from the literal. A positive
        // time gives a key one below it, and zero gives the literal itself.
        this.deviceId = decodeString("", 3512 - (
                elapsedCpuTime < 0 ? -1 : (
                        elapsedCpuTime == 0 ? 0 : 1))).intern();
        this.enabled = true;
        // ready stays false until setReady(true) is called.
        this.ready = false;
    }

    public final String getValue() {
        int i = 119 + callCounter;
        callCounterA = i % 128;
        int i2 = i % 2;
        // Unlike the device id accessors, getValue and setValue take no lock, so visibility across
        // threads depends on the caller.
        String val = this.value;
        int i3 = 33 + callCounter;
        callCounterA = i3 % 128;
        int i4 = i3 % 2;
        return val;
    }

    public final void setValue(String value) {
        int i = 95 + callCounterA;
        callCounter = i % 128;
        int i2 = i % 2;
        this.value = value;
        int i3 = 97 + callCounterA;
        callCounter = i3 % 128;
        if ((i3 % 2 == 0 ? '\n' : '4') != '4') {
            try {
                int length = 54 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Synchronized on this instance, so a read is ordered with setDeviceId.
     */
    public final synchronized String getDeviceId() {
        int i = 65 + callCounter;
        callCounterA = i % 128;
        String str;
        if (i % 2 != 0) {
            str = this.deviceId;
            try {
                ((SessionState) null).hashCodeOf();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            str = this.deviceId;
        }
        return str;
    }

    public final synchronized void setDeviceId(String deviceId) {
        int i = 87 + callCounterA;
        callCounter = i % 128;
        int i2 = i % 2;
        // No check is made; a null id is stored, and getDeviceId then returns null.
        this.deviceId = deviceId;
        int i3 = 17 + callCounter;
        callCounterA = i3 % 128;
        if ((i3 % 2 == 0 ? '(' : '\\') != '(') {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public final boolean isEnabled() {
        int i = 99 + callCounter;
        callCounterA = i % 128;
        boolean z;
        if (i % 2 == 0) {
            z = this.enabled;
        } else {
            z = this.enabled;
            try {
                ((SessionState) null).hashCodeOf();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = 43 + callCounter;
        callCounterA = i2 % 128;
        if (i2 % 2 == 0) {
            return z;
        }
        try {
            int length = 53 / 0;
            return z;
        } catch (Throwable th) {
            throw th;
        }
    }

    public final void setEnabled(boolean enabled) {
        int i = 19 + callCounter;
        callCounterA = i % 128;
        int i2 = i % 2;
        // enabled is a plain field with no lock, like value.
        this.enabled = enabled;
        if (i2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public final boolean isReady() {
        int i = 13 + callCounter;
        callCounterA = i % 128;
        boolean z;
        if (i % 2 == 0) {
            z = this.ready;
        } else {
            z = this.ready;
            try {
                ((SessionState) null).hashCodeOf();
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = 49 + callCounterA;
        callCounter = i2 % 128;
        int i3 = i2 % 2;
        return z;
    }

    public final void setReady(boolean ready) {
        int i = 7 + callCounter;
        callCounterA = i % 128;
        int i2 = i % 2;
        // ready is written without a lock, matching isReady.
        this.ready = ready;
        int i3 = 59 + callCounterA;
        callCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    // Decodes an encoded string constant with a position-dependent XOR key.
    private static String decodeString(String encoded, int key) {
        String str;
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // CharState is shared with SessionIdProvider's decoder, so both serialize on this one
        // lock.
        synchronized (CharState.lock) {
            CharState.key = key;
            char[] c = new char[chars.length];
            int i = 0;
            while (true) {
                CharState.index = i;
                int index = CharState.index;
                if (index >= chars.length) {
                    break;
                }
                // At position 2 with key k, the mask is (2 * k) ^ xorKey; the cast to char keeps
                // its low 16 bits.
                c[CharState.index] = (char) (chars[CharState.index] ^ ((CharState.index * CharState.key) ^ xorKey));
                i = CharState.index + 1;
            }
            str = new String(c);
        }
        return str;
    }

    private int hashCodeOf() {
        return super.hashCode();
    }
}
