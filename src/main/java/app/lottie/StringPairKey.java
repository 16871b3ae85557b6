/*
 * Mutable pair of strings. It compares equal to another StringPairKey, or to an androidx Pair,
 * whose first and second values are equal, with null matching null. Its hash XORs the two element
 * hashes, counting null as 0.
 */
package app.lottie;

import androidx.core.util.Pair;

public final class StringPairKey {
    public String first;
    public String second;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StringPairKey) {
            StringPairKey other = (StringPairKey) obj;
            // Another key is turned into a Pair so both cases use the Pair comparison below.
            return equals(new Pair<>(other.first, other.second));
        }
        if (obj instanceof Pair) {
            Pair pair = (Pair) obj;
            Object otherFirst = pair.first;
            Object thisFirst = this.first;
            // The identity check covers two nulls; otherwise the other side's equals decides.
            if (otherFirst == thisFirst || (otherFirst != null && otherFirst.equals(thisFirst))) {
                Object otherSecond = pair.second;
                Object thisSecond = this.second;
                if (otherSecond == thisSecond || (otherSecond != null && otherSecond.equals(thisSecond))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object firstValue = this.first;
        int hashCode = firstValue == null ? 0 : firstValue.hashCode();
        Object secondValue = this.second;
        // Because of XOR, swapped elements hash the same: (a, b) and (b, a) collide, and (a, a)
        // gives 0.
        return (secondValue != null ? secondValue.hashCode() : 0) ^ hashCode;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
