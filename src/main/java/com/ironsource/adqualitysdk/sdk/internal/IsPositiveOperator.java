package com.ironsource.adqualitysdk.sdk.internal;

public final class IsPositiveOperator extends ComparableOperator
{
    private static int flowState;
    private static int flowCounter = 1;
    private static char[] table = {'\u001e', '<'};
    
    public IsPositiveOperator(final Expression expression, final Expression expression2, final KeyCount keyCount) {
        super(expression, expression2, keyCount);
    }
    
    @Override
    final boolean isPositive(final int n) {
        final int next = flowCounter + 5;
        flowState = next % 128;
        final int parity = next % 2;
        boolean b = false;
        if (parity != 0) {
            int sign;
            try {
                ((IsPositiveOperator) null).superHashCode();
                sign = n <= 0 ? 0 : 1;
            }
            catch (Throwable e) {
                throw e;
            }
            if (sign == 1) {
                return b;
            }
        }
        else if ((n <= 0 ? 0 : 1) == 1) {
            return b;
        }
        final int step = flowState + 5;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            b = true;
        }
        return b;
    }
    
    @Override
    public final String getSymbol() {
        final int next = flowState + 87;
        flowCounter = next % 128;
        final String symbol = ((next % 2 == 0 ? 1 : 0) != 1 ? decodeString(true, "\u0001\u0001", new int[]{})
                : decodeString(true, "\u0001\u0001", new int[]{})).intern();
        final int step = flowCounter + 99;
        flowState = step % 128;
        if ((step % 2 != 0 ? 46 : 0) != 0) {
            try {
                ((IsPositiveOperator) null).superHashCode();
                return symbol;
            }
            catch (Throwable e) {
                throw e;
            }
        }
        return symbol;
    }
    
    // Decodes an embedded string from the character table using bit flags, rotation, reversal and an offset.
    private static String decodeString(final boolean b, final String s, final int[] array) {
        try {
            final byte[] bits = (s != null) ? s.getBytes("ISO-8859-1") : null;
            String decoded;
            synchronized (BitDecoderState.lock) {
                final int start = array[0];
                final int length = array[1];
                final int offset = array[2];
                final int rotation = array[3];
                final char[] source = table;
                char[] result = new char[length];
                System.arraycopy(source, start, result, 0, length);
                if (bits != null) {
                    final char[] expanded = new char[length];
                    BitDecoderState.index = 0;
                    char previous = '\0';
                    while (BitDecoderState.index < length) {
                        if (bits[BitDecoderState.index] == 1) {
                            expanded[BitDecoderState.index] = (char)((result[BitDecoderState.index] << 1) + 1 - previous);
                        }
                        else {
                            expanded[BitDecoderState.index] = (char)((result[BitDecoderState.index] << 1) - previous);
                        }
                        previous = expanded[BitDecoderState.index];
                        BitDecoderState.index++;
                    }
                    result = expanded;
                }
                if (rotation > 0) {
                    final char[] copy = new char[length];
                    System.arraycopy(result, 0, copy, 0, length);
                    final int remainder = length - rotation;
                    System.arraycopy(copy, 0, result, remainder, rotation);
                    System.arraycopy(copy, rotation, result, 0, remainder);
                }
                if (b) {
                    final char[] reversed = new char[length];
                    BitDecoderState.index = 0;
                    while (BitDecoderState.index < length) {
                        reversed[BitDecoderState.index] = result[length - BitDecoderState.index - 1];
                        BitDecoderState.index++;
                    }
                    result = reversed;
                }
                if (offset > 0) {
                    BitDecoderState.index = 0;
                    while (BitDecoderState.index < length) {
                        result[BitDecoderState.index] = (char)(result[BitDecoderState.index] - array[2]);
                        BitDecoderState.index++;
                    }
                }
                decoded = new String(result);
            }
            return decoded;
        }
        catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    private int superHashCode() {
        return super.hashCode();
    }
}
