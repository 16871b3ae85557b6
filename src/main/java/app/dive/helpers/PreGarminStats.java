/*
 * Holds two optional LONG counters, bottomTime and diveNumber, plus a required typename, as parsed
 * from a GraphQL response and nested inside Stats2. equals treats each counter as matching when
 * both are null or Long.equals holds. hashCode mixes the same three values in the same order,
 * hashing null as 0. The hash and the string form are computed on first call and cached in
 * transient volatile fields.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;

public final class PreGarminStats {
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("bottomTime", "bottomTime", null, true, CustomType.LONG, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("diveNumber", "diveNumber", null, true, CustomType.LONG, Collections.emptyList())};
    public final Long bottomTime;
    public final Long diveNumber;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public transient volatile String toString;
    public final String typename;

    public PreGarminStats(String typename, Long bottomTime, Long diveNumber) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.bottomTime = bottomTime;
        this.diveNumber = diveNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PreGarminStats)) {
            return false;
        }
        PreGarminStats preGarminStats = (PreGarminStats) obj;
        if (!this.typename.equals(preGarminStats.typename)) {
            return false;
        }
        Long bottomTime = this.bottomTime;
        // Long.equals compares values, so two distinct Long objects holding 42 are equal. A null
        // on only one side fails the match.
        if (bottomTime == null ? preGarminStats.bottomTime == null : bottomTime.equals(preGarminStats.bottomTime)) {
            Long diveNumber = this.diveNumber;
            Long otherDiveNumber = preGarminStats.diveNumber;
            if (diveNumber == null) {
                if (otherDiveNumber == null) {
                    return true;
                }
            } else if (diveNumber.equals(otherDiveNumber)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            int hashCode1 = (this.typename.hashCode() ^ 1000003) * 1000003;
            Long bottomTime = this.bottomTime;
            int diveNumberHash = 0;
            // Long.hashCode folds 64 bits into 32 by XORing the halves, so a small value like 42
            // hashes to 42. Example: bottomTime 42 and a null diveNumber give (((h ^ 1000003) *
            // 1000003 ^ 42) * 1000003) ^ 0.
            int hashCode2 = (hashCode1 ^ (bottomTime == null ? 0 : bottomTime.hashCode())) * 1000003;
            Long diveNumber = this.diveNumber;
            if (diveNumber != null) {
                diveNumberHash = diveNumber.hashCode();
            }
            // diveNumber is the last field, so it is XORed in without a following multiply.
            this.cachedHashCode = hashCode2 ^ diveNumberHash;
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.toString == null) {
            // Null counters print as the text null.
            this.toString = "PreGarminStats{__typename=" + this.typename + ", bottomTime=" + this.bottomTime + ", diveNumber=" + this.diveNumber + "}";
        }
        return this.toString;
    }
}
