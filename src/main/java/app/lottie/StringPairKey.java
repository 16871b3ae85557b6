package app.lottie;

import androidx.core.util.Pair;

/**
 * Fields are mutable, so changing them after the instance is used as a hash key changes its hash.
 */
public final class StringPairKey {
    public String first;
    public String second;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StringPairKey) {
            StringPairKey other = (StringPairKey) obj;
            return equals(new Pair<>(other.first, other.second));
        }
        if (obj instanceof Pair) {
            Pair option = (Pair) obj;
            Object obj2 = option.first;
            Object obj3 = this.first;
            if (obj2 == obj3 || (obj2 != null && obj2.equals(obj3))) {
                Object obj4 = option.second;
                Object obj5 = this.second;
                if (obj4 == obj5 || (obj4 != null && obj4.equals(obj5))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        // Null fields hash as 0 and the two hashes are XORed, so swapping first and second gives
        // the same hash.
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        return (obj2 != null ? obj2.hashCode() : 0) ^ hashCode;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
