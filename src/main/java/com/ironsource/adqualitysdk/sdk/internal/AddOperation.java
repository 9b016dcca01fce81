package com.ironsource.adqualitysdk.sdk.internal;

/**
 * <p><strong>AddOperation Class</strong></p>
 *
 * <p>Represents the {@code +} operator.
 * Supports both <em>numeric addition</em> and <em>string concatenation</em>:</p>
 *
 * <ol>
 *   <li>If either operand is a string, the values are concatenated.</li>
 *   <li>Otherwise both operands are converted to numbers:
 *       <ul>
 *           <li>The result is a Double if at least one operand is a Double.</li>
 *           <li>Otherwise, if at least one operand is a Long, the result is a Long.</li>
 *           <li>Otherwise the result is an int sum.</li>
 *       </ul>
 *   </li>
 * </ol>
 */
public final class AddOperation extends BinaryCondition {
    private static long xorKey = -4422180376680928175L;
    private static int seedA;
    private static int seedB = 1;

    public AddOperation(Expression leftExpr, Expression rightExpr, KeyCount signExpr) {
        super(leftExpr, rightExpr, signExpr);
    }

    @Override
    public final ScriptValue evaluate(ScopeMap env, Context2 ctx) {
        int step = seedB + 21;
        seedA = step % 128;
        int parity = step % 2;
        // Left is resolved before right, and both are always resolved, even when the result is a
        // concatenation.
        ScriptValue left = getLeft().resolve(env, ctx);
        ScriptValue right = getRight().resolve(env, ctx);
        boolean leftIsString = left.getValue() instanceof String;
        int zero = 0;
        // Concatenation happens if either value is a String, e.g. "a" + 1 gives "a1" and 1 + "a"
        // gives "1a". StringBuilder writes a null value as "null".
        if ((!leftIsString ? 1 : 0) != 1 || right.getValue() instanceof String) {
            ScriptValue concatenated = new ScriptValue(new StringBuilder().append(left.getValue()).append(right.getValue()).toString());
            int next = seedB + 79;
            seedA = next % 128;
            int nextParity = next % 2;
            return concatenated;
        }
        Number leftNumber = left.toNumber();
        Number rightNumber = right.toNumber();
        // A Double on either side wins, then a Long, and only otherwise is the sum an int.
        if (!(leftNumber instanceof Double) && !(rightNumber instanceof Double)) {
            longSum: {
                if ((!(leftNumber instanceof Long) ? 73 : 74) != 74) {
                    int check = seedB + 51;
                    seedA = check % 128;
                    // Both parity branches jump to the long sum when right is a Long.
                    if ((check % 2 == 0 ? 1 : zero) != 0) {
                        if (rightNumber instanceof Long) {
                            break longSum;
                        }
                    } else {
                        boolean rightIsLong = rightNumber instanceof Long;
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (rightIsLong) {
                            break longSum;
                        }
                    }
                    // The int sum wraps, e.g. Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
                    return new ScriptValue(leftNumber.intValue() + rightNumber.intValue());
                }
            }
            // Reached when either operand is a Long, since a Long on the left skips the block
            // above.
            return new ScriptValue(leftNumber.longValue() + rightNumber.longValue());
        }
        return new ScriptValue(leftNumber.doubleValue() + rightNumber.doubleValue());
    }

    /**
     * <p>Returns the string representation of this operator node.</p>
     */
    @Override
    public final String getSymbol() {
        int step = seedB + 43;
        seedA = step % 128;
        // Thread priorities lie in -20..19. On the first branch (p + 20) >> 6 is 0, so the key is
        // 1. On the second, a shift by 58 uses 26, giving 0 or -1, and dividing by 102 makes the
        // key 0.
        String symbol = decodeSeeded("\u23ea\u23c1\ufcb0\ud959\u7e5d",
                (step % 2 != 0 ? 1 : 0) != 1 ? (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1
                : (android.os.Process.getThreadPriority(1) >> 58) / 102 + 0).intern();
        int next = seedB + 19;
        seedA = next % 128;
        if ((next % 2 != 0 ? 58 : 85) != 58) {
            return symbol;
        }
        try {
            int length = ((Object[]) null).length;
            return symbol;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static String decodeSeeded(String input, int key) {
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);
        String decoded;
        synchronized (SeededCharState.lock) {
            // Whatever prepare() returns, the output is four chars shorter.
            char[] result = SeededCharState.prepare(xorKey, chars, key);
            SeededCharState.index = 4;
            // the first four chars seed the rest and are not part of the output
            while (SeededCharState.index < result.length) {
                SeededCharState.offset = SeededCharState.index - 4;
                // Index modulo 4 cycles through the four seed chars. At index 4 the offset is 0,
                // so only result[0] is mixed in.
                result[SeededCharState.index] = (char) (int) (result[SeededCharState.index] ^ result[SeededCharState.index % 4] ^ SeededCharState.offset * xorKey);
                SeededCharState.index++;
            }
            decoded = new String(result, 4, result.length - 4);
        }
        return decoded;
    }
}
