/*
 * A comparator that applies its comparators in order and returns the first non-zero result, or 0
 * when all of them agree. Equality and hash code follow the array contents, so two instances built
 * from equal comparators in the same order are equal.
 */
package app.util.collect;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

import app.onboarding3.Utils2;

public final class CompoundComparator extends DeviceSettingsCreator implements Serializable {

    public final Comparator[] comparators;

    public CompoundComparator(ActivityTsbBinding activityTsbBinding, ActivityTsbBinding activityTsbBinding2) {
        this.comparators = new Comparator[]{activityTsbBinding, activityTsbBinding2};
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // With a length comparator followed by an alphabetical one, "ab" vs "ac" ties on length,
        // so the second comparator decides and the result is negative; "a" vs "bb" is settled by
        // the first alone.
        int i = 0;
        while (true) {
            Comparator[] comparatorArr = this.comparators;
            if (i < comparatorArr.length) {
                int compare = comparatorArr[i].compare(obj, obj2);
                if (compare != 0) {
                    return compare;
                }
                i++;
            } else {
                return 0;
            }
        }
    }

    @Override // java.util.Comparator
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CompoundComparator) {
            return Arrays.equals(this.comparators, ((CompoundComparator) obj).comparators);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.comparators);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Ordering.compound(");
        return Utils2.appendTwoStrings(sb, Arrays.toString(this.comparators), ")");
    }
}
