/*
 * Holds statistics from a GraphQL response: a required typename, two optional LONG values and an
 * optional nested PreGarminStats object. equals and hashCode cover the four fields in order,
 * calling PreGarminStats.equals and PreGarminStats.hashCode for the nested object, so its cached
 * hash is reused here. Each Stats2 computes its own hash and string on first call and keeps them
 * in transient volatile fields.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;

public final class Stats2 {
    /**
     * preGarminStats is declared with forObject and is optional, which matches the nullable
     * PreGarminStats field.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("bottomTime", "bottomTime", null, true, CustomType.LONG, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("currentMaxDiveNumber", "currentMaxDiveNumber", null, true, CustomType.LONG, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("preGarminStats", "preGarminStats", null, true, Collections.emptyList())};
    public final Long bottomTime;
    public final Long currentMaxDiveNumber;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public final PreGarminStats preGarminStats;
    public transient volatile String toString;
    public final String typename;

    public Stats2(String typename, Long bottomTime, Long currentMaxDiveNumber, PreGarminStats preGarminStats) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.bottomTime = bottomTime;
        this.currentMaxDiveNumber = currentMaxDiveNumber;
        // The nested object is stored by reference. Its value fields are final, so the hash and
        // string cached here stay consistent with it.
        this.preGarminStats = preGarminStats;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Stats2)) {
            return false;
        }
        Stats2 stats2 = (Stats2) obj;
        if (!this.typename.equals(stats2.typename)) {
            return false;
        }
        Long bottomTime = this.bottomTime;
        if (bottomTime == null ? stats2.bottomTime == null : bottomTime.equals(stats2.bottomTime)) {
            Long currentMaxDiveNumber = this.currentMaxDiveNumber;
            if (currentMaxDiveNumber == null ? stats2.currentMaxDiveNumber == null : currentMaxDiveNumber.equals(stats2.currentMaxDiveNumber)) {
                PreGarminStats preGarminStats = this.preGarminStats;
                PreGarminStats otherPreGarminStats = stats2.preGarminStats;
                // A null preGarminStats equals only a null one. Otherwise PreGarminStats.equals
                // decides, comparing typename, bottomTime and diveNumber.
                if (preGarminStats == null) {
                    if (otherPreGarminStats == null) {
                        return true;
                    }
                } else if (preGarminStats.equals(otherPreGarminStats)) {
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
            int hashCode1 = (this.typename.hashCode() ^ 1000003) * 1000003;
            Long bottomTime = this.bottomTime;
            int preGarminStatsHash = 0;
            int hashCode2 = (hashCode1 ^ (bottomTime == null ? 0 : bottomTime.hashCode())) * 1000003;
            Long currentMaxDiveNumber = this.currentMaxDiveNumber;
            int hashCode3 = (hashCode2 ^ (currentMaxDiveNumber == null ? 0 : currentMaxDiveNumber.hashCode())) * 1000003;
            PreGarminStats preGarminStats = this.preGarminStats;
            if (preGarminStats != null) {
                preGarminStatsHash = preGarminStats.hashCode();
            }
            // The nested hash is XORed in last, without a multiply. Example: bottomTime 10, a null
            // currentMaxDiveNumber and a preGarminStats with hash p give ((((h ^ 1000003) *
            // 1000003 ^ 10) * 1000003) * 1000003) ^ p.
            this.cachedHashCode = hashCode3 ^ preGarminStatsHash;
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.toString == null) {
            // The nested object's text comes from PreGarminStats.toString, which caches its own
            // result; a null object prints as null.
            this.toString = "Stats{__typename=" + this.typename + ", bottomTime=" + this.bottomTime + ", currentMaxDiveNumber=" + this.currentMaxDiveNumber + ", preGarminStats=" + this.preGarminStats + "}";
        }
        return this.toString;
    }
}
