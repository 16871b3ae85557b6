/*
 * The undecided state of a chain: each compare method computes a sign with its type's standard
 * compare and turns it, through of, into the shared lessOutcome or greaterOutcome, or into itself
 * when the values are equal.
 */
package app.util.collect;

import java.util.Comparator;

public final class DefaultComparisonOutcome extends ComparisonOutcome {
    /**
     * Only the sign matters: of(-7) and of(-1) both give lessOutcome, while 0 returns
     * naturalOutcome so the chain stays open for the next comparison.
     */
    public static ComparisonOutcome of(int value) {
        if (value < 0) {
            return ComparisonOutcome.lessOutcome;
        }
        if (value > 0) {
            return ComparisonOutcome.greaterOutcome;
        }
        return ComparisonOutcome.naturalOutcome;
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareBooleans(boolean left, boolean right) {
        return of(Boolean.compare(left, right));
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareBooleansReversed(boolean left, boolean right) {
        // The arguments are swapped, so true sorts before false: compareBooleansReversed(true,
        // false) evaluates Boolean.compare(false, true), which is negative, giving lessOutcome.
        return of(Boolean.compare(right, left));
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareInts(int left, int right) {
        return of(Integer.compare(left, right));
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareLongs(long left, long right) {
        return of(Long.compare(left, right));
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareWith(Object left, Object right, Comparator comparator) {
        return of(comparator.compare(left, right));
    }

    @Override // app.util.collect.ComparisonOutcome
    public final int resultSign() {
        return 0;
    }
}
