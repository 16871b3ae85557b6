package app.util.collect;

import java.util.Comparator;

/**
 * The outcome once a difference is found. Every further comparison is skipped and this same object
 * is returned, so later keys never override the earlier result.
 */
public final class ConstantComparisonOutcome extends ComparisonOutcome {

    public final int result;

    public ConstantComparisonOutcome(int i) {
        this.result = i;
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareBooleans(boolean z, boolean z2) {
        return this;
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareBooleansReversed(boolean z, boolean z2) {
        return this;
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareInts(int i, int i2) {
        return this;
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareLongs(long j, long j2) {
        return this;
    }

    @Override // app.util.collect.ComparisonOutcome
    public final ComparisonOutcome compareWith(Object obj, Object obj2, Comparator comparator) {
        return this;
    }

    @Override // app.util.collect.ComparisonOutcome
    public final int resultSign() {
        // Returns the stored value; the shared instances hold -1 and 1.
        return this.result;
    }
}
