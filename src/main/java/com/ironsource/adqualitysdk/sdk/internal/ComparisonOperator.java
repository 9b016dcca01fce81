/*
 * Base for numeric-first comparisons: both operands are resolved, their string forms are parsed as
 * BigDecimal, and the sign of compareTo goes to the subclass's matchesComparison. When parsing
 * fails, the raw values go to fallbackMatch instead.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.math.BigDecimal;

public abstract class ComparisonOperator extends BinaryCondition
{
    public ComparisonOperator(final Expression expression, final Expression expression2, final KeyCount keyCount) {
        super(expression, expression2, keyCount);
    }
    
    @Override
    public final ScriptValue evaluate(final ScopeMap scopeMap, final Context2 context2) {
        final Object value = this.getLeft().resolve(scopeMap, context2).getValue();
        final Object value2 = this.getRight().resolve(scopeMap, context2).getValue();
        try {
            // Parsing toString lets mixed types compare on one scale, so Integer 2 and the string
            // "2.0" give compareTo 0; a null value or non-numeric text throws and goes to
            // fallbackMatch.
            return new ScriptValue(this.matchesComparison(new BigDecimal(value.toString()).compareTo(new BigDecimal(value2.toString()))));
        }
        catch (Exception ex) {
            return new ScriptValue(this.fallbackMatch(value, value2));
        }
    }
    
    abstract boolean matchesComparison(final int p0);
    
    abstract boolean fallbackMatch(final Object p0, final Object p1);
}
