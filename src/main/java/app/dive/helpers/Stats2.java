package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;

/**
 * Totals with an optional nested PreGarminStats. Only typename goes through hf.a_2.w.
 */
public final class Stats2 {
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("bottomTime", "bottomTime", null, true, CustomType.LONG, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("currentMaxDiveNumber", "currentMaxDiveNumber", null, true, CustomType.LONG, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("preGarminStats", "preGarminStats", null, true, Collections.emptyList())};
    public final Long bottomTime;
    public final Long currentMaxDiveNumber;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public final PreGarminStats preGarminStats;
    public transient volatile String toString;
    public final String typename;

    public Stats2(String str, Long l, Long l2, PreGarminStats preGarminStats2) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(str, "__typename == null");
        this.typename = str;
        this.bottomTime = l;
        this.currentMaxDiveNumber = l2;
        this.preGarminStats = preGarminStats2;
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
        Long l = this.bottomTime;
        if (l == null ? stats2.bottomTime == null : l.equals(stats2.bottomTime)) {
            Long l2 = this.currentMaxDiveNumber;
            if (l2 == null ? stats2.currentMaxDiveNumber == null : l2.equals(stats2.currentMaxDiveNumber)) {
                // The nested comparison uses PreGarminStats.equals, which also compares that
                // object's typename.
                PreGarminStats preGarminStats2 = this.preGarminStats;
                PreGarminStats preGarminStats3 = stats2.preGarminStats;
                if (preGarminStats2 == null) {
                    if (preGarminStats3 == null) {
                        return true;
                    }
                } else if (preGarminStats2.equals(preGarminStats3)) {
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
            Long l = this.bottomTime;
            int i = 0;
            int hashCode2 = (hashCode1 ^ (l == null ? 0 : l.hashCode())) * 1000003;
            // currentMaxDiveNumber is mixed in after bottomTime. Swapping the two steps changes
            // the hash.
            Long l2 = this.currentMaxDiveNumber;
            int hashCode3 = (hashCode2 ^ (l2 == null ? 0 : l2.hashCode())) * 1000003;
            PreGarminStats preGarminStats2 = this.preGarminStats;
            if (preGarminStats2 != null) {
                // The nested hash comes from PreGarminStats.hashCode, which that object caches
                // itself.
                i = preGarminStats2.hashCode();
            }
            this.cachedHashCode = hashCode3 ^ i;
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.toString == null) {
            // The label is "Stats{". The nested part uses PreGarminStats.toString, which is also
            // cached on that object.
            this.toString = "Stats{__typename=" + this.typename + ", bottomTime=" + this.bottomTime + ", currentMaxDiveNumber=" + this.currentMaxDiveNumber + ", preGarminStats=" + this.preGarminStats + "}";
        }
        return this.toString;
    }
}
