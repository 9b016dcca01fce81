/*
 * Acts as an ordering comparison that matches when the comparison result is zero or positive, and
 * supplies its operator text from getSymbol. getSymbol passes two packed ints to decodeTea, which
 * runs them as one block through a 16-round Feistel loop built on CipherState.round and
 * CipherState.mix, then keeps the first chars produced. decodeTea holds CipherState.lock because
 * it works through the shared static fields CipherState.index, left and right. The static counters
 * seedA and seedB advance on each call, and their parity selects between equivalent branches.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;

/**
 * <p><strong>TeaStringDecoder Class</strong></p>
 *
 * <p>A comparison operation that matches when the comparison result of its
 * operands is non-negative.</p>
 */
public final class TeaStringDecoder extends ComparableOperator {
    private static int seedA;
    private static int seedB = 1;
    /**
     * Eighteen subkeys: entries 0 to 15 feed the rounds, and entries 16 and 17 are XORed into the
     * final halves. decodeTea hands mix only a clone of this array.
     */
    private static int[] roundKeys = {0, 0, 0, 0, 0, 0,
                                      0, 0, 0, 0, 0, 0,
                                      0, 0, 0, 0, 0, 0};

    public TeaStringDecoder(Expression left, Expression right, KeyCount sign) {
        super(left, right, sign);
    }

    /**
     * <p>Returns {@code true} when the comparison result is non-negative.</p>
     */
    @Override
    final boolean matchesComparison(int value) {
        int step = seedA + 23;
        seedB = step % 128;
        if (step % 2 == 0) {
            int flag;
            try {
                int trap = 69 / 0;
                flag = value >= 0 ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (flag == 1) {
                return false;
            }
        } else if ((value >= 0 ? 39 : 10) != 39) {
            return false;
        }
        int next = seedB + 111;
        seedA = next % 128;
        int parity = next % 2;
        return true;
    }

    /**
     * <p>Returns the string representation of this operator node.</p>
     */
    @Override
    public final String getSymbol() {
        int step = seedA + 87;
        seedB = step % 128;
        int parity = step % 2;
        // Color.green(0) is 0, so only the first 2 of the 4 decoded chars are kept.
        String symbol = decodeTea(new int[]{1899330311, 815533044}, Color.green(0) + 2).intern();
        int next = seedA + 65;
        seedB = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return symbol;
            } catch (Throwable e) {
                throw e;
            }
        }
        return symbol;
    }

    private static String decodeTea(int[] input, int length) {
        String decoded;
        synchronized (CipherState.lock) {
            char[] tempChars = new char[4];
            // Each int yields two chars, so a pair of ints fills four slots, starting at index <<
            // 1. The loop reads ints in pairs and needs an even-length input, or input[index + 1]
            // goes out of bounds.
            char[] result = new char[input.length << 1];
            int[] subKeys = (int[]) TeaStringDecoder.roundKeys.clone();
            CipherState.index = 0;
            while (CipherState.index < input.length) {
                tempChars[0] = (char) (input[CipherState.index] >> 16);
                tempChars[1] = (char) input[CipherState.index];
                tempChars[2] = (char) (input[CipherState.index + 1] >> 16);
                tempChars[3] = (char) input[CipherState.index + 1];
                CipherState.left = (tempChars[0] << 16) + tempChars[1];
                CipherState.right = (tempChars[2] << 16) + tempChars[3];
                CipherState.mix(subKeys);

                // Each round XORs left with its subkey, mixes round of that value into right, then
                // swaps the halves.
                for (int roundIndex = 0; roundIndex < 16; roundIndex++) {
                    CipherState.right = CipherState.round(CipherState.left ^= subKeys[roundIndex]) ^ CipherState.right;
                    int temp = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = temp;
                }

                // Undoes the last round's swap, then XORs right with subKeys[16] and left with
                // subKeys[17]. Both halves are then split back into chars with unsigned shifts.
                int temp = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = temp;
                CipherState.right = temp ^ subKeys[16];
                CipherState.left ^= subKeys[17];
                int x = CipherState.left;
                int y = CipherState.right;
                tempChars[0] = (char) (CipherState.left >>> 16);
                tempChars[1] = (char) CipherState.left;
                tempChars[2] = (char) (CipherState.right >>> 16);
                tempChars[3] = (char) CipherState.right;
                CipherState.mix(subKeys);
                result[CipherState.index << 1] = tempChars[0];
                result[(CipherState.index << 1) + 1] = tempChars[1];
                result[(CipherState.index << 1) + 2] = tempChars[2];
                result[(CipherState.index << 1) + 3] = tempChars[3];
                CipherState.index += 2;
            }

            decoded = new String(result, 0, length);
        }
        return decoded;
    }
}
