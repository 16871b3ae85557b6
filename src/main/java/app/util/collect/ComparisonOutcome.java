/*
 * Base of a chained comparison. A chain starts at naturalOutcome, and each compare call either
 * performs its comparison, while nothing has differed yet, or passes a decided outcome on
 * untouched. resultSign then reads -1, 0 or 1; for example, naturalOutcome.compareInts(2,
 * 2).compareLongs(5L, 3L).resultSign() returns 1.
 */
package app.util.collect;

import java.util.Comparator;

public abstract class ComparisonOutcome {
    public static final DefaultComparisonOutcome naturalOutcome = new DefaultComparisonOutcome();
    public static final ConstantComparisonOutcome lessOutcome = new ConstantComparisonOutcome(-1);
    public static final ConstantComparisonOutcome greaterOutcome = new ConstantComparisonOutcome(1);

    public abstract ComparisonOutcome compareBooleans(boolean left, boolean right);

    public abstract ComparisonOutcome compareBooleansReversed(boolean left, boolean right);

    public abstract ComparisonOutcome compareInts(int left, int right);

    public abstract ComparisonOutcome compareLongs(long left, long right);

    public abstract ComparisonOutcome compareWith(Object left, Object right, Comparator comparator);

    public abstract int resultSign();
}
