package app.util.collect;

import java.util.Comparator;

/**
 * A comparison chain: start from naturalOutcome, call the compare methods in key order, then read
 * resultSign. The first nonzero comparison decides the result.
 */
public abstract class ComparisonOutcome {
    public static final DefaultComparisonOutcome naturalOutcome = new DefaultComparisonOutcome();
    public static final ConstantComparisonOutcome lessOutcome = new ConstantComparisonOutcome(-1);
    public static final ConstantComparisonOutcome greaterOutcome = new ConstantComparisonOutcome(1);

    public abstract ComparisonOutcome compareBooleans(boolean z, boolean z2);

    public abstract ComparisonOutcome compareBooleansReversed(boolean z, boolean z2);

    public abstract ComparisonOutcome compareInts(int i, int i2);

    public abstract ComparisonOutcome compareLongs(long j, long j2);

    public abstract ComparisonOutcome compareWith(Object obj, Object obj2, Comparator comparator);

    public abstract int resultSign();
}
