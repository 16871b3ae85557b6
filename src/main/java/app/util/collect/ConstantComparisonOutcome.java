/*
 * A decided comparison with a fixed sign: once an earlier step in the chain has found a
 * difference, every later compare call returns this same object without looking at its arguments,
 * so the first difference found wins.
 */
package app.util.collect;

import java.util.Comparator;

public final class ConstantComparisonOutcome extends ComparisonOutcome {

    public final int result;

    public ConstantComparisonOutcome(int result) {
        this.result = result;
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareBooleans(boolean left, boolean right) {
        return this;
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareBooleansReversed(boolean left, boolean right) {
        return this;
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareInts(int left, int right) {
        return this;
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareLongs(long left, long right) {
        return this;
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareWith(Object left, Object right, Comparator comparator) {
        // The comparator is never called here, so once the order is decided, its cost and any
        // exception it would throw are skipped.
        return this;
    }

    @Override // app.util.collect.ComparisonOutcome
    public final int resultSign() {
        return this.result;
    }
}
