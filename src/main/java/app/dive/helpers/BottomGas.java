/*
 * Holds one bottom-gas record from a GraphQL response: a required typename plus an optional gas
 * type, helium percentage and oxygen percentage, all fixed at construction. FIELDS describes the
 * four response fields in the same order. equals and hashCode compare and mix those four values in
 * that order. toString and hashCode compute their result on the first call and store it in
 * transient volatile fields, which later calls return.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.GasType;

import java.util.Collections;

public final class BottomGas {
    /**
     * The fourth argument of each ResponseField factory is the optional flag. Only __typename has
     * false here, which matches the constructor null-checking typename alone.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("gasType", "gasType", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("percentHelium", "percentHelium", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("percentOxygen", "percentOxygen", null, true, Collections.emptyList())};
    public final GasType gasType;
    /**
     * cachedHashCode means something only once hashCodeComputed is true. Both are volatile, and
     * hashCode writes the value before the flag, so a thread that sees the flag also sees the
     * value.
     */
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public transient volatile String toString;
    public final String typename;
    public final Integer percentHelium;
    public final Integer percentOxygen;

    public BottomGas(String typename, GasType gasType, Integer percentHelium, Integer percentOxygen) {
        // A null typename fails here, before any field is set. equals and hashCode call typename's
        // methods without a null guard, so they rely on this check.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.gasType = gasType;
        this.percentHelium = percentHelium;
        this.percentOxygen = percentOxygen;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BottomGas)) {
            return false;
        }
        BottomGas other = (BottomGas) obj;
        if (!this.typename.equals(other.typename)) {
            return false;
        }
        GasType gasType = this.gasType;
        // Each nullable field matches when both sides are null or equals() holds. The first
        // mismatch falls through to return false.
        if (gasType == null ? other.gasType == null : gasType.equals(other.gasType)) {
            Integer helium = this.percentHelium;
            if (helium == null ? other.percentHelium == null : helium.equals(other.percentHelium)) {
                Integer oxygen = this.percentOxygen;
                Integer otherOxygen = other.percentOxygen;
                if (oxygen == null) {
                    if (otherOxygen == null) {
                        return true;
                    }
                } else if (oxygen.equals(otherOxygen)) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Mixes the fields in order: start from typename's hash XOR 1000003, then for each
            // later field multiply by 1000003 and XOR in its hash, with null counting as 0; int
            // overflow wraps. Example: with all three nullable fields null and typename hash h,
            // the result is (h ^ 1000003) * 1000003 * 1000003 * 1000003.
            int hashCode1 = (this.typename.hashCode() ^ 1000003) * 1000003;
            GasType gasType = this.gasType;
            int oxygenHash = 0;
            int hashCode2 = (hashCode1 ^ (gasType == null ? 0 : gasType.hashCode())) * 1000003;
            Integer helium = this.percentHelium;
            int hashCode3 = (hashCode2 ^ (helium == null ? 0 : helium.hashCode())) * 1000003;
            Integer oxygen = this.percentOxygen;
            if (oxygen != null) {
                oxygenHash = oxygen.hashCode();
            }
            this.cachedHashCode = hashCode3 ^ oxygenHash;
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.toString == null) {
            this.toString = "BottomGas{__typename=" + this.typename + ", gasType=" + this.gasType + ", percentHelium=" + this.percentHelium + ", percentOxygen=" + this.percentOxygen + "}";
        }
        return this.toString;
    }

    // Read accessors, as the generated model classes offer them.
    public com.garmin.android.apps.dive.type.GasType gasType() {
        return this.gasType;
    }

    public Integer percentHelium() {
        return this.percentHelium;
    }

    public Integer percentOxygen() {
        return this.percentOxygen;
    }
}
