/*
 * Divides two numbers for the script evaluator, choosing the arithmetic from the operand types,
 * and supplies the operator's symbol through a table-based decodeString. calculate uses double
 * division when either operand is a Double. Otherwise it uses long division when either operand is
 * a Long, and int division for everything else, including Float or Short values, whose fractions
 * intValue drops. The static flowState and flowCounter fields are rewritten on each call, and
 * their parity chooses the branch that runs.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.KeyEvent;

public final class DivideOperator extends NumericOperation
{
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * With these initial values decodeString takes the byte-input path; the char and int-array
     * paths run only if these flags are cleared.
     */
    private static boolean useCharInput = true;
    private static boolean useByteInput = true;
    /**
     * tableOffset is subtracted from each looked-up table character to form the output character.
     */
    private static int tableOffset = 181;
    private static char[] table = {'\u00e4'};
    
    public DivideOperator(final Expression expression, final Expression expression2, final KeyCount keyCount) {
        super(expression, expression2, keyCount);
    }
    
    @Override
    public final Number calculate(final Number n, final Number n2) {
        final int next = flowState + 123;
        flowCounter = next % 128;
        final int parity = next % 2;
        // For example, 7 / 2 with Integers gives 3, 7L and 2 give 3L, and 7.0 and 2 give 3.5; int
        // and long division truncate toward zero, so -7 / 2 gives -3.
        final boolean dividendIsDouble = n instanceof Double;
        final int marker = 11;
        if (!dividendIsDouble) {
            final int step = flowCounter + 43;
            flowState = step % 128;
            final int stepParity = step % 2;
            if (!(n2 instanceof Double)) {
                if (!(n instanceof Long)) {
                    final int branch = flowState + 11;
                    flowCounter = branch % 128;
                    if (branch % 2 == 0) {
                        final boolean divisorIsLong = n2 instanceof Long;
                        int choice;
                        try {
                            final int length = ((Object[]) null).length;
                            choice = divisorIsLong ? 78 : 98;
                        }
                        catch (Throwable e) {
                            throw e;
                        }
                        if (choice != 78) {
                            return n.intValue() / n2.intValue();
                        }
                    }
                    else if ((!(n2 instanceof Long) ? 88 : marker) == 88) {
                        // A zero int divisor throws ArithmeticException here, and
                        // Integer.MIN_VALUE / -1 wraps back to Integer.MIN_VALUE.
                        return n.intValue() / n2.intValue();
                    }
                }
                // Reached when an operand is a Long; longValue widens an Integer operand without
                // loss, and a zero divisor still throws ArithmeticException.
                return n.longValue() / n2.longValue();
            }
        }
        // Double division does not throw: 1.0 / 0 gives Infinity and 0.0 / 0 gives NaN.
        final Double value = n.doubleValue() / n2.doubleValue();
        final int step = flowState + 43;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            return value;
        }
        try {
            final int trap = 11 / 0;
            return value;
        }
        catch (Throwable e) {
            throw e;
        }
    }
    
    @Override
    public final String getSymbol() {
        final int next = flowCounter + 41;
        flowState = next % 128;
        return decodeString((next % 2 != 0 ? 0 : 1) != 0 ? KeyEvent.getDeadChar(0, 0) + 127 : 88 - KeyEvent.getDeadChar(1, 1), null, null, "").intern();
    }
    
    // Decodes an embedded string by looking each code up in the character table, last code first.
    private static String decodeString(final int n, final int[] array, final String s, final String s2) {
        try {
            // ISO-8859-1 maps each char to one byte, and Java bytes are signed, so codes above 127
            // become negative before n is added.
            final byte[] bytes = (s2 != null) ? s2.getBytes("ISO-8859-1") : null;
            final char[] chars = (s != null) ? s.toCharArray() : null;
            String decoded;
            // TableDecoderState.index and length are static and shared, so the loops run under
            // this lock.
            synchronized (TableDecoderState.lock) {
                final char[] lookup = table;
                final int base = tableOffset;
                if (useByteInput) {
                    final char[] result = new char[TableDecoderState.length = bytes.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        // Output is built back to front: with three input bytes, position 0 reads
                        // byte 2 and position 2 reads byte 0, each offset by n to index the table.
                        result[TableDecoderState.index] = (char)(lookup[bytes[TableDecoderState.length - 1 - TableDecoderState.index] + n] - base);
                        TableDecoderState.index++;
                    }
                    return new String(result);
                }
                if (useCharInput) {
                    final char[] result = new char[TableDecoderState.length = chars.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        // Unlike the byte path, the char path subtracts n from each code.
                        result[TableDecoderState.index] = (char)(lookup[chars[TableDecoderState.length - 1 - TableDecoderState.index] - n] - base);
                        TableDecoderState.index++;
                    }
                    return new String(result);
                }
                final char[] result = new char[TableDecoderState.length = array.length];
                TableDecoderState.index = 0;
                while (TableDecoderState.index < TableDecoderState.length) {
                    result[TableDecoderState.index] = (char)(lookup[array[TableDecoderState.length - 1 - TableDecoderState.index] - n] - base);
                    TableDecoderState.index++;
                }
                decoded = new String(result);
            }
            return decoded;
        }
        catch (Throwable thrown) {
            // rethrowUnchecked never returns; the throw keyword only satisfies the compiler, and
            // checked exceptions such as UnsupportedEncodingException escape without being
            // declared.
            throw rethrowUnchecked(thrown);
        }
    }
    
    /**
     * The cast to T is erased at runtime, so the original Throwable is rethrown unchanged and
     * callers need no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
