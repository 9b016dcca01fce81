/*
 * Variable reference node. The constructor decodes the given name through KeyEncoder. evaluate
 * looks that name up in the ScopeMap and wraps the result, and StoreAssignment uses getName to
 * choose the slot it writes. If the lookup throws, a decoded message, the node text and describe()
 * are logged, and evaluation continues with a ScriptValue holding null. decodeShortChain rebuilds
 * that message char by char from static codes under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

public final class VariableRef extends Expression {

    /**
     * Holds the decoded name. toString returns it and equals compares it, so two references are
     * equal when their decoded names match.
     */
    private String name;



    public VariableRef(final String name, final KeyCount context) {
        super(context);

        this.name = KeyEncoder.decode(name);
    }

    public String getName() {
        return this.name;
    }

    @Override
    public ScriptValue evaluate(final ScopeMap scopeMap, final Context context) {
        ScriptValue result;
        try {
        	
            // Any exception from the lookup is caught, so a failed read yields null instead of
            // stopping evaluation.
            result = new ScriptValue(scopeMap.get(this.getName()));
        } catch (final Exception e) {
        	
            Logger.error(context.getLogTag(),
                    "" + decodeShortChain((byte) Gravity.getAbsoluteGravity(0, 0), 1648703739 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), Color.blue(0) + 1143750014, -33 - TextUtils.lastIndexOf("", '0', 0), ((short) (Color.rgb(0, 0, 0) + 16777216))).intern() +
                            this + describe(), e);

            result = new ScriptValue(null);

        }

        return result;
    }

    @Override
    public String toString() {
        return this.getName();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final VariableRef that = (VariableRef) o;

        return this.name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return this.name != null ? this.name.hashCode() : 0;
    }


    /**
     * coded is the source that is read; codeMass is read only when coded is null.
     */
    private static byte[] coded = {};
    private final static int flag = 60;

    private static short[] codeMass;

    /**
     * codeNum is added to iter to form the first char, and codeOffset is added to trick to locate
     * the table data.
     */
    private static int codeNum = -1648703670;

    private static int codeOffset = -1143750014;

    // Decodes an embedded string where each char is the previous one plus a masked delta.
    private static String decodeShortChain(final byte mask, final int iter, final int trick, int size, short trick2) {

        synchronized (ChainDecodeState.lock) {

            final StringBuilder res = new StringBuilder();

            // count is size plus 60. A result of -1 means the length is stored in the table itself
            // at codeOffset + trick, read with flag added; the start position then moves one
            // element further.
            int count = size + flag;

            boolean countEncoded = count == -1;

            if (countEncoded) {
                if (coded != null) {
                    count = (byte) (coded[codeOffset + trick] + flag);
                } else {
                    count = (short) (codeMass[codeOffset + trick] + flag);
                }
            }

            // A zero or negative count returns an empty string.
            if (count > 0) {

                // Elements are read backward from this position, so count chars use count - 1
                // table elements after the first char.
                ChainDecodeState.position = trick + count - 2 + codeOffset + (countEncoded ? 1 : 0);

                ChainDecodeState.mask = mask;

                ChainDecodeState.current = (char) (iter + codeNum);

                res.append(ChainDecodeState.current);

                ChainDecodeState.previous = ChainDecodeState.current;

                ChainDecodeState.counter = 1;

                while (ChainDecodeState.counter < count) {

                    if (coded != null) {

                        byte val = coded[ChainDecodeState.position--];

                        // Each char is the previous char plus the element, offset by trick2,
                        // narrowed to byte, then XORed with mask. For example, with previous char
                        // 'A' (65) and a step of 2, the next char is 'C'.
                        ChainDecodeState.current = (char) (ChainDecodeState.previous +
                                        ((byte) (val + trick2) ^ ChainDecodeState.mask)
                        );
                    } else {

                        short val = codeMass[ChainDecodeState.position--];

                        ChainDecodeState.current = (char) (ChainDecodeState.previous +
                                        ((short) (val + trick2) ^ ChainDecodeState.mask)
                        );

                    }

                    res.append(ChainDecodeState.current);

                    ChainDecodeState.previous = ChainDecodeState.current;

                    ChainDecodeState.counter++;

                }

            }

            return res.toString();

        }

    }


}
