package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;

import java.util.Collections;

/**
 * typename is required because equals and hashCode call it directly. activitiesCount and maxDepth
 * may be null, and a null never equals a present value.
 */
public final class ApneaStats {

    public static final app.response.B_2[] $responseFields = {app.response.B_2.h("__typename", false, "__typename", Collections.emptyList()), app.response.B_2.b("activitiesCount", "activitiesCount", true, CustomType.LONG, Collections.emptyList()), app.response.B_2.c("maxDepth", true, "maxDepth", Collections.emptyList())};
    public final Long activitiesCount;
    public final String typename;
    public transient volatile int $hashCode;
    public transient volatile String $toString;
    public transient volatile boolean hashCodeComputed;
    public final Double maxDepth;

    public ApneaStats(String typename, Long activitiesCount, Double maxDepth) {
        super();
        hf.a_2.w(typename, "__typename == null");
        this.typename = typename;
        this.activitiesCount = activitiesCount;
        this.maxDepth = maxDepth;
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof ApneaStats)) {
            return false;
        }
        // maxDepth is compared through Double.equals, which goes by bit pattern. NaN equals NaN,
        // but 0.0 and -0.0 are unequal.
        return this.typename.equals(((ApneaStats)obj).typename) && (this.activitiesCount == null ? ((ApneaStats)obj).activitiesCount == null : this.activitiesCount.equals(((ApneaStats)obj).activitiesCount)) ? (this.maxDepth == null ? ((ApneaStats)obj).maxDepth == null : this.maxDepth.equals(((ApneaStats)obj).maxDepth)) : false;
    }

    @Override
    public final int hashCode() {
        if(!this.hashCodeComputed) {
            // This matches Double.equals. 0.0 contributes 0 and -0.0 contributes -2147483648. A
            // null maxDepth contributes 0, the same as 0.0, and equals still separates the two.
            this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003 ^ (this.activitiesCount == null ? 0 : this.activitiesCount.hashCode())) * 1000003 ^ (this.maxDepth == null ? 0 : this.maxDepth.hashCode());
            this.hashCodeComputed = true;
        }

        return this.$hashCode;
    }

    @Override
    public final String toString() {
        if(this.$toString == null) {
            this.$toString = "ApneaStats{__typename=" + this.typename + ", activitiesCount=" + this.activitiesCount + ", maxDepth=" + this.maxDepth + "}";
        }

        return this.$toString;
    }
}
