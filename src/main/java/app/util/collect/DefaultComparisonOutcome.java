package app.util.collect;

import java.util.Comparator;

/**
 * The state before any difference is found. Each compare call returns a shared less or greater
 * outcome on the first nonzero result; otherwise it stays natural. resultSign is 0.
 */
public final class DefaultComparisonOutcome extends ComparisonOutcome {
    /**
     * Only the sign matters: -5 maps to lessOutcome, 7 to greaterOutcome, and 0 back to
     * naturalOutcome.
     */
    public static ComparisonOutcome of(int i) {
        if (i < 0) {
            return ComparisonOutcome.lessOutcome;
        }
        if (i > 0) {
            return ComparisonOutcome.greaterOutcome;
        }
        return ComparisonOutcome.naturalOutcome;
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareBooleans(boolean z, boolean z2) {
        return of(Boolean.compare(z, z2));
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareBooleansReversed(boolean z, boolean z2) {
        // The arguments are swapped, so true orders before false.
        return of(Boolean.compare(z2, z));
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareInts(int i, int i2) {
        return of(Integer.compare(i, i2));
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareLongs(long j, long j2) {
        return of(Long.compare(j, j2));
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareWith(Object obj, Object obj2, Comparator comparator) {
        return of(comparator.compare(obj, obj2));
    }

    @Override // app.util.collect.ComparisonOutcome
    public final int resultSign() {
        return 0;
    }
}
